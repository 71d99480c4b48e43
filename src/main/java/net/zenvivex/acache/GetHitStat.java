/*
 * Declares an empty public class with no fields or methods.
 */
package net.zenvivex.acache;

public class GetHitStat {
}
