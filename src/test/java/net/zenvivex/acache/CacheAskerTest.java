/*
 * Runs a CacheAsker against a pool of two Service actors and checks the returned values and the
 * order of hit-stat callbacks.
 */
package net.zenvivex.acache;

import akka.actor.AbstractActor;
import akka.actor.ActorSystem;
import akka.actor.Props;
import akka.routing.ConsistentHashingPool;
import org.junit.Test;
import scala.concurrent.Await;
import scala.concurrent.duration.Duration;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class CacheAskerTest implements IHitStat<String> {
    /**
     * Bumped once per answered request, so each reply shows which fetch produced it.
     */
    static volatile int asked;
    /**
     * One letter per callback: r request, h hit, e expired, m miss.
     */
    String stats = "";
    public void onRequest(String key) { stats += 'r'; }
    public void onHit(String key) { stats += 'h'; }
    public void onExpired(String key) { stats += 'e'; }
    public void onMiss(String key) { stats += 'm'; }

    static class Request implements ICacheRequest<String, List<Object>> {
        final String key;
        Request(String key) { this.key = key; }
        public String getKey() { return key; }
        public Object consistentHashKey() { return key; }
    }

    public static class Service extends AbstractActor {
        public Receive createReceive() {
            // Key "none" matches nothing, so no reply is sent and the ask times out.
            return receiveBuilder().match(Request.class, r -> !r.key.equals("none"),
                    r -> sender().tell(Arrays.asList(r.key, ++asked), self())).build();
        }
    }

    @Test
    public void cachesRepliesAndReportsEachRequest() throws Exception {
        ActorSystem system = ActorSystem.create();
        // Values containing "b" get expiry 0 and are stale once stored; all others never expire.
        CacheAsker<String, List<Object>> asker = new CacheAsker<>(
                system.actorOf(new ConsistentHashingPool(2).props(Props.create(Service.class))), Request::new,
                v -> new TimedData<>(v, v.contains("b") ? 0 : Long.MAX_VALUE), this, 500);
        asker.syncGet("a");
        assertEquals("[a, 1]", Await.result(asker.ask(new Request("a")), Duration.Inf()).data.toString());
        assertEquals(2, (int) Await.result(asker.getSize("a"), Duration.Inf()));
        asker.syncGet("b");
        // Returns the stale [b, 2] at once while a background fetch refreshes it.
        assertEquals("[b, 2]", asker.syncGet("b").toString());
        assertThrows(CacheAskException.class, () -> asker.syncGet("none"));
        // Traces as a miss (rm), hit (rh), hit (rh), b miss (rm), b expired then hit (reh), none
        // miss (rm).
        assertEquals("rmrhrhrmrehrm", stats);
        system.terminate();
    }
}
