/*
 * Exercises TaskRunnable, which is built from a target, two arguments and usually an integer kind,
 * across many areas: WebView messaging, a permission activity, future transforms, pending work,
 * playback analytics, session controllers, media keys, item views and event scheduling. Each test
 * builds real objects, runs one task per step, and checks the resulting state, the log messages or
 * the settled futures. Robolectric supplies the Android classes and the main looper, which one
 * test idles so that posted cleanup runs.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import actions.ActionDescriptor;
import analytics.PlaybackAnalytics;
import android.content.Intent;
import android.os.*;
import android.util.Pair;
import android.view.KeyEvent;
import android.webkit.WebView;
import channel.IntentReceiver;
import collect.*;
import com.cheebeez.radio_player.RadioPlayerService;
import com.google.android.gms.internal.ads.OD;
import com.onesignal.core.activities.PermissionsActivity;
import com.onesignal.core.internal.application.impl.a_2;
import completion.CompletionSource;
import drm.DrmErrorRelay;
import events.ErrorEventTarget;
import factories.BackendFactory;
import futures.*;
import items.*;
import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;
import messaging.ProxyCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import playback.PlaybackEngine;
import registry.ProxyRegistrar;
import scheduling.EventScheduler;
import session.*;
import source.PeriodId;
import storage.EventStore;
import transport.*;
import work.PendingWork;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Shorthand for building and running a task with an integer kind.
     */
    static void run(Object target, Object first, Object second, int kind) {
        new TaskRunnable(target, first, second, kind).run();
    }

    static List logged(Class owner) {
        var messages = new ArrayList();
        // The filter records each message before handlers see it; add returns true, so every
        // record is still published.
        Logger.getLogger(owner.getName()).setFilter(record -> messages.add(record.getMessage()));
        return messages;
    }

    static Throwable failure(BaseFuture future) {
        // Fails the test unless get throws ExecutionException, then returns its cause.
        return assertThrows(ExecutionException.class, future::get).getCause();
    }

    /**
     * Checks that both WebViewClient calls send object ids over the channel, and that error and
     * missing replies are logged.
     */
    @Test
    public void webViewClientSendsIdentifiersAndLogsFailedReplies() {
        var sent = new ArrayList();
        var codec = new ProxyCodec();
        // A one-element array lets the fake messenger read whichever reply the test sets; an empty
        // list means success and null means nobody answered.
        List[] reply = {List.of()};
        var proxy = new WebViewClientProxy(new WebViewClientApi(new ProxyRegistrar((channel, message, answer) -> {
            // Records the channel name after its first 57 characters, followed by the decoded
            // message list.
            sent.add(channel.substring(57) + codec.decode(message));
            // A null reply stays null so the handler sees no answer; anything else is encoded as a
            // real reply would be.
            answer.accept(reply[0] == null ? null : codec.encode(reply[0]));
        })));
        var view = new WebView(RuntimeEnvironment.getApplication());
        List log = logged(ReplyCallback.class);
        // Kinds 0 and 1 send different calls; the repeated [0, 1, null] shows the registrar's
        // codec reused the ids it gave the same objects on the first call.
        run(proxy, view, null, 0);
        run(proxy, view, null, 1);
        assertEquals(List.of("onReceivedClientCertRequest[0, 1, null]", "requestLoading[0, 1, null]"), sent);
        // A three-item error list makes ReplyHandler log "code: message", without the details.
        reply[0] = List.of("code", "message", "details");
        run(proxy, view, null, 1);
        // With a null reply, the logged message names the channel that got no answer.
        reply[0] = null;
        run(proxy, view, null, 0);
        assertEquals("code: message", log.get(0));
        // Log entries follow the call order; the second one ends with the name of the kind 0 call.
        assertTrue(((String) log.get(1)).endsWith("WebViewClient.onReceivedClientCertRequest"));
    }

    /**
     * Kind 2 runs the given Runnable. Kind 14 delivers permission results, keeps only the granted
     * ones (result 0, not -1) and finishes the activity.
     */
    @Test
    public void pushServiceRunsRunnableAndActivityKeepsGrants() {
        var ran = new ArrayList();
        // The Runnable adds 2, so the list [2] shows it ran exactly once.
        run(new a_2(), (Runnable) () -> ran.add(2), new a_2(), 2);
        var activity = Robolectric.buildActivity(PermissionsActivity.class).create().get();
        run(activity, new String[] {"a", "b"}, new int[] {-1, 0}, 14);
        assertEquals(List.of(2), ran);
        assertEquals(List.of("b"), activity.granted);
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs kind 3, which these tests expect to settle result from source through transform.
     */
    static SettableResultFuture transformed(ResultFuture source, FutureTransform transform) {
        var result = new SettableResultFuture();
        run(source, result, transform, 3);
        return result;
    }

    /**
     * Checks that a transformed future mirrors its source: its value, its failure or its
     * cancellation.
     */
    @Test
    public void transformSettlesResultLikeSource() throws Exception {
        FutureTransform twice = value -> (Integer) value * 2;
        var error = new RuntimeException();
        var source = new SettableResultFuture();
        source.setResult(21);
        // 21 doubled gives 42.
        assertEquals(42, transformed(source, twice).get());
        // A throwing transform fails the result with that same exception, not a wrapper.
        assertSame(error, failure(transformed(source, value -> {
            throw error;
        })));
        source = new SettableResultFuture();
        source.setException(error);
        // A failed source fails the result with the same cause.
        assertSame(error, failure(transformed(source, twice)));
        source = new SettableResultFuture();
        source.cancel(true);
        // Cancellation carries over as a CancelledMarker state rather than as a failure.
        assertTrue(transformed(source, twice).state instanceof CancelledMarker);
    }

    /**
     * Kind 4 runs the work and completes the future with the command, unless the future is already
     * cancelled or the work throws.
     */
    @Test
    public void pendingWorkCompletesFutureUnlessCancelledOrThrowing() throws Exception {
        var command = new PlaybackCommand();
        var error = new RuntimeException();
        SettableResultFuture done = new SettableResultFuture(), cancelled = new SettableResultFuture();
        run(done, (PendingWork) () -> { }, command, 4);
        cancelled.cancel(false);
        // This work would call fail if it ran, so the cancelled case expects it to be skipped.
        run(cancelled, (PendingWork) () -> fail(), command, 4);
        assertSame(command, done.get());
        run(done = new SettableResultFuture(), (PendingWork) () -> {
            throw error;
        }, command, 4);
        // Work that throws fails the future with the thrown exception itself.
        assertSame(error, failure(done));
    }

    /**
     * Kind 7 hands the intent to the receiver; the receiver's exception reaches the caller, but
     * the completion source is settled anyway.
     */
    @Test
    public void intentReceiverThatThrowsStillCompletes() {
        var completion = new CompletionSource();
        IntentReceiver receiver = intent -> {
            throw new IllegalStateException();
        };
        assertThrows(IllegalStateException.class, () -> run(receiver, new Intent("go"), completion, 7));
        assertTrue(completion.isDone());
    }

    /**
     * Checks period tracking and the error relays for a player's analytics.
     */
    @Test
    public void analyticsTracksPeriodsAndSessionErrors() {
        var player = new PlaybackEngine();
        // Timeline uids a and b with index 1, so the player's current uid is b.
        player.timeline = FixedList.copyOf(List.of("a", "b"));
        player.periodIndex = 1;
        var od = new OD();
        od.j = player.analytics;
        var tracker = ((PlaybackAnalytics) player.analytics).queueTracker;
        PeriodId a = new PeriodId("a"), b = new PeriodId("b"), c = new PeriodId("c");
        // Kind 5 with queue [a, b] and c: the current period is b, the queued id whose uid
        // matches, and only a and b map to the timeline, since c's uid is not in it.
        run(od, new FixedListBuilder().add(a).add(b), c, 5);
        assertEquals(List.of(a, b), tracker.periodQueue);
        assertSame(b, tracker.currentPeriod);
        assertEquals(Set.of(a, b), tracker.timelines.keySet());
        // An empty queue with null: the next assertion expects playing a, reading c and current b.
        run(od, new FixedListBuilder(), null, 5);
        assertEquals(List.of(), tracker.periodQueue);
        assertEquals(List.of(a, c, b), List.of(tracker.playingPeriod, tracker.readingPeriod, tracker.currentPeriod));
        var error = new Exception();
        // Kind 6 relays an error for window 2 and period a to the engine's analytics.
        run(new DrmErrorRelay(player), Pair.create(2, a), error, 6);
        // Kind 8 reports the error for the target's window 3 and period b to the given listener;
        // both reports land as triples in arrival order.
        run(new ErrorEventTarget(3, b), player.analytics, error, 8);
        List errors = ((PlaybackAnalytics) player.analytics).errors;
        assertArrayEquals(new Object[] {2, a, error}, (Object[]) errors.get(0));
        assertArrayEquals(new Object[] {3, b, error}, (Object[]) errors.get(1));
    }

    /**
     * Checks one controller entry per session key, sending custom commands, and cleanup after a
     * pending connection is cancelled.
     */
    @Test
    public void serviceBuildsOneControllerPerSessionThatSendsCustomCommands() throws Exception {
        var service = new RadioPlayerService();
        var holder = new ServiceHolder(service);
        // One predefined command (code 1) and one custom action, "like".
        var commands = FixedList.copyOf(List.of(new CustomCommand(1), new CustomCommand("like", null)));
        var key = new ControllerKey(new KeyEventDispatcher(new SessionConfig(new CommandSet(commands), true)));
        // Kind 11 connects a controller for the session and stores its entry in the holder's map.
        run(service, holder, key, 11);
        Object entry = holder.controllerMap.get(key), listener = key.owner.listener;
        // A second run for the same key keeps the existing entry but gives the session a new
        // listener.
        run(service, holder, key, 11);
        assertSame(entry, holder.controllerMap.get(key));
        assertNotSame(listener, key.owner.listener);
        var controller = (SessionController) ((ControllerEntry) entry).future.get();
        var extras = new Bundle();
        // The four-argument form sends a custom command by its action; "like" reaches the service
        // with the same extras Bundle, while an empty action sends nothing.
        new TaskRunnable(holder, controller, "like", extras).run();
        new TaskRunnable(holder, controller, "", extras).run();
        assertEquals(1, service.received.size());
        assertSame(extras, ((CustomCommand) service.received.get(0)).extras);
        // A new key for the same session is a separate map entry, since keys compare by identity.
        var other = new ControllerKey(key.owner);
        // Connecting from another thread leaves the future pending, which the successful cancel
        // below confirms.
        var thread = new Thread(() -> run(service, holder, other, 11));
        thread.start();
        thread.join();
        var future = ((ControllerEntry) holder.controllerMap.get(other)).future;
        future.cancel(false);
        // Idling the main looper runs the posted cleanup, which drops the cancelled key's entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(future.state instanceof CancelledMarker);
        assertFalse(holder.controllerMap.containsKey(other));
    }

    /**
     * Checks that media keys and state updates reach the session's PlayerState, and that a
     * released session ignores updates.
     */
    @Test
    public void mediaButtonAndStateUpdatesReachPlayerState() {
        // A null config is enough, since key dispatch and state updates don't read it.
        var dispatcher = new KeyEventDispatcher(null);
        var holder = new KeyHandlerHolder(dispatcher);
        var hints = new Bundle();
        hints.putBoolean("androidx.media3.session.MediaNotificationManager", true);
        var play = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
        // Any Runnable can mark the slot as pending; only its clearing is checked.
        holder.pending = holder::hashCode;
        // Kind 10 with the notification hint: play sets playing to true and pending is cleared.
        run(holder, new KeyInfo(new ActionDescriptor(hints)), play, 10);
        assertTrue(dispatcher.state.playing);
        assertNull(holder.pending);
        holder.pending = holder::hashCode;
        // Without the hint, the same play key is expected to leave playing false.
        run(holder, new KeyInfo(new ActionDescriptor(Bundle.EMPTY)), play, 10);
        assertFalse(dispatcher.state.playing);
        assertNull(holder.pending);
        var update = new StateHolder();
        update.playing = true;
        // Kind 12 applies the update's playing value to the session state.
        run(dispatcher, (ResultCallback) error -> { }, update, 12);
        // Once released the session is busy, so the false update is expected not to apply, leaving
        // playing true.
        dispatcher.released = true;
        update.playing = false;
        run(dispatcher, (ResultCallback) error -> { }, update, 12);
        assertTrue(dispatcher.state.playing);
    }

    /**
     * Builds an Item with a fixed id and value.
     */
    static Item item(int id, ItemValue value) {
        return new Item() {
            public ItemValue getValue() {
                return value;
            }

            public int getId() {
                return id;
            }
        };
    }

    /**
     * Checks that item values are shown in id order, that a later value replaces an earlier one
     * with the same id, and that the state's name follows the last call.
     */
    @Test
    public void itemValuesAreShownByIdAndViewAlwaysUpdates() {
        var owner = new ItemOwner();
        var view = new ItemView(new ItemRegistry());
        owner.holder.value = new ItemState(view);
        ItemValue first = new ItemValue(), second = new ItemValue(), third = new ItemValue();
        // Kind 13 sets the state's name and stores the item's value under its id.
        run(owner, "a", item(5, first), 13);
        run(owner, "b", item(2, second), 13);
        // Id 5 again, so third replaces first.
        run(owner, "c", item(5, third), 13);
        // Set before the last run so that the view rebuilds its shown list.
        view.changed = true;
        run(owner, "d", item(7, null), 13);
        assertFalse(view.changed);
        // Ids 2 then 5 give [second, third]; the null value for id 7 adds no entry.
        assertEquals(List.of(second, third), view.shown);
        assertEquals("d", ((ItemState) owner.holder.value).name);
    }

    /**
     * Checks that events for registered backends are persisted with decorated contexts, and that
     * unknown or failing backends are logged and reported to the callback.
     */
    @Test
    public void schedulerPersistsDecoratedContextsOfRegisteredBackends() {
        var store = new EventStore();
        var scheduler = new EventScheduler(store);
        // "up" wraps the given context in a new one, under the key "base".
        scheduler.backends.put("up", (BackendFactory) context -> new EventContext(Map.of("base", context)));
        // "down" throws, which exercises the scheduling-failure path.
        scheduler.backends.put("down", (BackendFactory) context -> {
            throw new IllegalStateException("down");
        });
        List log = logged(EventScheduler.class);
        var context = new EventContext(Map.of());
        var second = new TransportEvent("up");
        var results = new ArrayList();
        for (var event : List.of(new TransportEvent("up"), second, new TransportEvent("none"), new TransportEvent("down"))) {
            // The four-argument form schedules the event; the callback records null on success, or
            // else the error message.
            new TaskRunnable(scheduler, event, error -> results.add(error == null ? null : error.getMessage()), context).run();
        }
        // Only the two "up" events are persisted; unregistered and failing backends store nothing.
        assertEquals(2, store.persisted.size());
        var persisted = (Pair) store.persisted.get(1);
        assertSame(second, persisted.first);
        // The stored context is the decorated one, and its "base" is the original.
        assertSame(context, ((EventContext) persisted.second).attributes.get("base"));
        assertEquals(List.of("Transport backend 'none' is not registered", "Error scheduling event down"), log);
        // The unregistered backend's callback gets the same text that was logged, and the failing
        // backend's callback gets its own exception message.
        assertEquals(Arrays.asList(null, null, log.get(0), "down"), results);
    }
}
