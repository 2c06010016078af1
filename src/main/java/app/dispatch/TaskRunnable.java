/*
 * Packs one deferred action into a Runnable: the kind number picks a branch of run, and target,
 * firstArg and secondArg carry that branch's inputs, which run casts to the types the branch
 * expects. Branches forward web-view client events over a message channel, chain one future into
 * another, update playback period queues and error listeners, match and send custom session
 * commands, handle key events, create media controllers on demand, update item state, relay
 * permission results and schedule transport events. The scheduler constructor also sets
 * resultCallback, which only the default branch reports to. Each instance carries the inputs for a
 * single action.
 */
package app.dispatch;

import actions.ActionDescriptor;
import analytics.PlaybackAnalytics;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import backends.Backend;
import bitmaps.CachingBitmapLoader;
import callbacks.TaggedCallback;
import channel.IntentReceiver;
import channel.MessageChannel;
import collect.ArrayFixedList;
import collect.FixedList;
import collect.FixedListBuilder;
import com.cheebeez.radio_player.RadioPlayerService;
import com.google.android.gms.internal.ads.OD;
import com.onesignal.core.activities.PermissionsActivity;
import com.onesignal.core.internal.application.impl.a_2;
import completion.CompletionSource;
import concurrent.FutureUtils;
import drm.DrmErrorRelay;
import events.ErrorEventTarget;
import events.SessionErrorListener;
import factories.BackendFactory;
import futures.BaseFuture;
import futures.CallbackListener;
import futures.CancelledMarker;
import futures.DirectExecutor;
import futures.FutureTransform;
import futures.ResultFuture;
import futures.SettableResultFuture;
import items.Item;
import items.ItemOwner;
import items.ItemRegistry;
import items.ItemState;
import items.ItemTable;
import items.ItemValue;
import items.ItemView;
import jobs.GuardedJob;
import lists.ListUtils;
import loading.ContextBitmapLoader;
import messaging.ProxyCodec;
import playback.PlaybackEngine;
import queue.PeriodQueueTracker;
import radio.ServiceCallback;
import registry.ProxyRegistrar;
import scheduling.EventScheduler;
import session.ActionQueue;
import session.ActionRunnable;
import session.CommandSet;
import session.ControllerEntry;
import session.ControllerFuture;
import session.ControllerHolder;
import session.ControllerInitTask;
import session.ControllerKey;
import session.ControllerListener;
import session.CustomCommand;
import session.KeyEventDispatcher;
import session.KeyHandlerHolder;
import session.KeyInfo;
import session.PlaybackCommand;
import session.PlayerState;
import session.ResultCallback;
import session.ServiceHolder;
import session.SessionConfig;
import session.SessionController;
import session.StateHolder;
import session.StateUtils;
import session.ValueHolder;
import source.PeriodId;
import storage.EventStore;
import sync.Guard;
import transport.EventContext;
import transport.TransportEvent;
import util.PlatformUtils;
import work.PendingWork;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

/**
 * Runnable that performs one of several deferred actions, chosen by {@code kind}.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 14 have their own case, and every other value,
     * including the 15 set by the scheduler constructor, falls to the event-scheduling default.
     */
    public final int kind;
    /**
     * Object the branch acts on; its expected type depends on kind, and a mismatch shows up as a
     * ClassCastException inside run.
     */
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Receives the outcome of the default branch: null on success, or the exception that stopped
     * scheduling; it is not final because only one of the constructors assigns it.
     */
    public ResultCallback resultCallback;

    /**
     * The caller must pair kind with argument objects of the types that kind's case casts them to.
     */
    public TaskRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Builds a kind-9 task that looks up a custom command by the action string and sends it with
     * the bundle.
     */
    public TaskRunnable(ServiceHolder serviceHolder, SessionController sessionController, String action, Bundle bundle) {
        this.kind = 9;
        this.target = sessionController;
        this.firstArg = action;
        this.secondArg = bundle;
    }

    /**
     * The result callback learns whether the event was scheduled.
     */
    public TaskRunnable(EventScheduler eventScheduler, TransportEvent transportEvent, ResultCallback resultCallback, EventContext eventContext) {
        this.kind = 15;
        this.target = eventScheduler;
        this.firstArg = transportEvent;
        this.secondArg = eventContext;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void run() {
        // Each case casts its fields, does its work and returns, so no case falls through into the
        // next.
        switch (this.kind) {
            case 0: {
                // The reply callback and handler tags select behavior inside those classes; the
                // argument list holds the proxy, the web view and the client certificate request,
                // in that order.
                ReplyCallback callback = new ReplyCallback(3);
                Object[] args = new Object[3];
                WebViewClientProxy proxy = (WebViewClientProxy) this.target;
                WebViewClientApi api = proxy.api;
                args[0] = proxy;
                args[1] = (WebView) this.firstArg;
                args[2] = (ClientCertRequest) this.secondArg;
                ProxyRegistrar registrar = api.registrar;
                ProxyCodec codec = registrar.getCodec();
                // A new channel is built for this call on the registrar's binary messenger and
                // codec; any reply goes to the ReplyHandler, not back into run.
                new MessageChannel(registrar.binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest", codec,
                        null).send(ListUtils.listOf(args), new ReplyHandler(6, callback));
                return;
            }
            case 1: {
                // Same steps as case 0, but forwards a web resource request under the
                // requestLoading channel name with handler tag 7.
                ReplyCallback callback = new ReplyCallback(3);
                Object[] args = new Object[3];
                WebViewClientProxy proxy = (WebViewClientProxy) this.target;
                WebViewClientApi api = proxy.api;
                args[0] = proxy;
                args[1] = (WebView) this.firstArg;
                args[2] = (WebResourceRequest) this.secondArg;
                ProxyRegistrar registrar = api.registrar;
                ProxyCodec codec = registrar.getCodec();
                new MessageChannel(registrar.binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec,
                        null).send(ListUtils.listOf(args), new ReplyHandler(7, callback));
                return;
            }
            case 2: {
                a_2 service = (a_2) this.secondArg;
                // The static helper takes target first, then firstArg, then secondArg, which
                // differs from the order the fields were read here.
                a_2.a((a_2) this.target, (Runnable) this.firstArg, service);
                return;
            }
            case 3: {
                ResultFuture source = (ResultFuture) this.target;
                SettableResultFuture result = (SettableResultFuture) this.firstArg;
                FutureTransform transform = (FutureTransform) this.secondArg;
                Object value;
                try {
                    // The source must already be finished; each way it can end maps onto result:
                    // cancellation cancels result, an ExecutionException passes on its cause (or
                    // itself when the cause is null), and other runtime failures are set directly.
                    value = FutureUtils.getDone(source);
                } catch (CancellationException e) {
                    result.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    result.setException(cause != null ? cause : e);
                    return;
                } catch (RuntimeException | Error e) {
                    result.setException(e);
                    return;
                }
                // The transform runs only after the source succeeded, and any Throwable it throws,
                // checked or not, becomes result's exception instead of escaping run.
                try {
                    result.setResult(transform.apply(value));
                } catch (Throwable e) {
                    result.setException(e);
                }
                return;
            }
            case 4: {
                BaseFuture future = (SettableResultFuture) this.target;
                PendingWork work = (PendingWork) this.firstArg;
                PlaybackCommand playbackCommand = (PlaybackCommand) this.secondArg;
                try {
                    // Skip the work once the future has been cancelled.
                    if (!(future.state instanceof CancelledMarker)) {
                        work.run();
                        // The command becomes the future's value only after work returns normally;
                        // if work throws, the exception is set instead and complete is never
                        // reached.
                        future.complete(playbackCommand);
                    }
                } catch (Throwable e) {
                    future.setException(e);
                }
                return;
            }
            case 5: {
                OD od = (OD) this.target;
                od.getClass();
                // The builder is built here and copied into the tracker's queue; when the list is
                // empty the playing and reading periods keep their earlier values.
                ArrayFixedList periods = ((FixedListBuilder) this.firstArg).build();
                PlaybackAnalytics analytics = (PlaybackAnalytics) od.j;
                PlaybackEngine player = analytics.player;
                player.getClass();
                PeriodQueueTracker tracker = analytics.queueTracker;
                tracker.periodQueue = FixedList.copyOf(periods);
                if (!periods.isEmpty()) {
                    // The first period becomes the playing one: for a list [p0, p1, p2] the
                    // playing period is p0 and the reading period is whatever secondArg holds; the
                    // getClass call acts as a null check, so a null reading period throws.
                    tracker.playingPeriod = (PeriodId) periods.get(0);
                    PeriodId readingPeriod = (PeriodId) this.secondArg;
                    readingPeriod.getClass();
                    tracker.readingPeriod = readingPeriod;
                }
                // The current period is computed only when none is set, so an existing value
                // survives a queue update; timelines are then refreshed from the player's current
                // timeline either way.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, tracker.periodQueue,
                            tracker.playingPeriod, tracker.period);
                }
                tracker.updateTimelines(player.currentTimeline());
                return;
            }
            case 6: {
                PlaybackAnalytics analytics = (PlaybackAnalytics) ((DrmErrorRelay) this.target).host.analytics;
                Pair pair = (Pair) this.firstArg;
                // The pair carries the window index first and the period id second, while the
                // exception comes from secondArg.
                analytics.onSessionError((Integer) pair.first, (PeriodId) pair.second, (Exception) this.secondArg);
                return;
            }
            case 7: {
                Intent intent = (Intent) this.firstArg;
                CompletionSource completion = (CompletionSource) this.secondArg;
                IntentReceiver receiver = (IntentReceiver) this.target;
                receiver.getClass();
                // The finally block sets the completion to null even when onReceive throws; the
                // exception still leaves run after that.
                try {
                    receiver.onReceive(intent);
                } finally {
                    completion.setResult(null);
                }
                return;
            }
            case 8: {
                ErrorEventTarget errorTarget = (ErrorEventTarget) this.target;
                // Window index and period id come from the target, while the listener to notify is
                // firstArg.
                int windowIndex = errorTarget.windowIndex;
                Exception error = (Exception) this.secondArg;
                ((SessionErrorListener) this.firstArg).onSessionError(windowIndex, errorTarget.periodId, error);
                return;
            }
            case 9: {
                SessionController sessionController = (SessionController) this.target;
                // checkState runs before each read of the controller holder; when the holder is
                // not connected the available commands count as CommandSet.EMPTY, so the search
                // finds nothing and nothing is sent.
                sessionController.checkState();
                ControllerHolder controllerHolder = sessionController.controllers;
                Iterator iterator = (!controllerHolder.isConnected() ? CommandSet.EMPTY
                        : controllerHolder.getAvailableCommands()).commands.readOnlyIterator();
                String action;
                CustomCommand customCommand;
                // Find the first custom command with the requested action.
                do {
                    boolean hasNext = iterator.hasNext();
                    action = (String) this.firstArg;
                    if (!hasNext) {
                        customCommand = null;
                        break;
                    }
                    customCommand = (CustomCommand) iterator.next();
                } while (customCommand.code != 0 || !customCommand.action.equals(action));
                if (customCommand != null) {
                    sessionController.checkState();
                    CommandSet available;
                    if (!controllerHolder.isConnected()) {
                        available = CommandSet.EMPTY;
                    } else {
                        available = controllerHolder.getAvailableCommands();
                    }
                    // The set is read again after a second checkState, so the command is sent only
                    // if it is still available; a new CustomCommand is built from the action and
                    // the bundle rather than reusing the matched one.
                    if (available.commands.contains(customCommand)) {
                        ResultFuture sendCustom = sessionController.sendCustom(new CustomCommand(action, (Bundle) this.secondArg), Bundle.EMPTY);
                        TaggedCallback callback = new TaggedCallback(5, action, false);
                        // Completion of the send is reported through a callback tagged with the
                        // action; run does not wait for the future.
                        sendCustom.addListener(new CallbackListener(0, sendCustom, callback), DirectExecutor.INSTANCE);
                    }
                }
                return;
            }
            case 10: {
                KeyHandlerHolder keyHandlerHolder = (KeyHandlerHolder) this.target;
                KeyEventDispatcher keyEventDispatcher = keyHandlerHolder.dispatcher;
                KeyInfo keyInfo = (KeyInfo) this.firstArg;
                // A handled key is dispatched as the raw key event with both flags false;
                // otherwise the key's action descriptor is queued on the dispatcher's action queue
                // with code 1, after null checks on both.
                if (keyEventDispatcher.isHandled(keyInfo)) {
                    keyEventDispatcher.dispatch((KeyEvent) this.secondArg, false, false);
                } else {
                    ActionDescriptor actionDescriptor = keyInfo.action;
                    actionDescriptor.getClass();
                    ActionQueue actionQueue = keyEventDispatcher.actionQueue;
                    actionQueue.getClass();
                    actionQueue.enqueue(1, new ActionRunnable(actionQueue, 1), actionDescriptor, true);
                }
                // The pending field is cleared after either branch.
                keyHandlerHolder.pending = null;
                return;
            }
            case 11: {
                RadioPlayerService radioPlayerService = (RadioPlayerService) this.target;
                radioPlayerService.getClass();
                ServiceHolder serviceHolder = (ServiceHolder) this.firstArg;
                HashMap controllerMap = serviceHolder.controllerMap;
                ControllerKey controllerKey = (ControllerKey) this.secondArg;
                // A controller is built only for a key not yet in the map, so later calls for the
                // same key reuse the first entry; the listener assignment at the end runs either
                // way.
                if (!controllerMap.containsKey(controllerKey)) {
                    RadioPlayerService service = serviceHolder.service;
                    ControllerListener listener = new ControllerListener(serviceHolder, service, controllerKey);
                    Bundle hints = new Bundle();
                    hints.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                    SessionConfig config = controllerKey.owner.config;
                    service.getClass();
                    config.getClass();
                    PlatformUtils.ensureInitialized();
                    // The hint bundle is copied before it reaches the controller, so later changes
                    // to hints do not affect it.
                    Bundle hintsCopy = new Bundle(hints);
                    Looper mainLooper = Looper.getMainLooper();
                    mainLooper.getClass();
                    ControllerFuture controllerFuture = new ControllerFuture(mainLooper);
                    // A caching bitmap loader is attached only when the session details require
                    // one; otherwise the controller gets null.
                    CachingBitmapLoader bitmapLoader = config.details.requiresBitmapLoader()
                            ? new CachingBitmapLoader(new ContextBitmapLoader(service)) : null;
                    SessionController sessionController = new SessionController(service, config, hintsCopy, listener,
                            mainLooper, controllerFuture, bitmapLoader);
                    // Initialization goes to the main looper through postOrRun, while the map
                    // entry is stored right away, so a second call for the same key finds it even
                    // before the future completes.
                    PlatformUtils.postOrRun(new Handler(mainLooper), new ControllerInitTask(controllerFuture, sessionController, 0));
                    controllerMap.put(controllerKey, new ControllerEntry(controllerFuture));
                    // When the controller future completes, a follow-up task of kind 7 runs on the
                    // holder's main executor with the holder, future, listener and key.
                    controllerFuture.addListener(new CompoundTaskRunnable(serviceHolder, controllerFuture, listener, controllerKey, 7),
                            serviceHolder.mainExecutor);
                }
                ServiceCallback serviceCallback = new ServiceCallback(radioPlayerService, 8);
                controllerKey.owner.listener = serviceCallback;
                return;
            }
            case 12: {
                KeyEventDispatcher keyEventDispatcher = (KeyEventDispatcher) this.target;
                // The state is applied only while the dispatcher is not busy; when it is busy this
                // branch returns without applying or retrying.
                if (!keyEventDispatcher.isBusy()) {
                    PlayerState state = keyEventDispatcher.state;
                    ResultCallback resultCallback = (ResultCallback) this.firstArg;
                    StateHolder stateHolder = (StateHolder) this.secondArg;
                    resultCallback.getClass();
                    StateUtils.apply(state, stateHolder);
                }
                return;
            }
            case 13: {
                ValueHolder holder = ((ItemOwner) this.target).holder;
                String name = (String) this.firstArg;
                // The holder's value must be an ItemState; its name is overwritten with firstArg
                // before the item is examined.
                ItemState itemState = (ItemState) holder.value;
                itemState.name = name;
                Item item = (Item) this.secondArg;
                ItemValue itemValue = item.getValue();
                ItemView itemView = itemState.view;
                // A null item value leaves the table and the changed flag untouched, but update
                // still runs; otherwise the value is stored under the item's id and the view is
                // marked changed first.
                if (itemValue != null) {
                    ItemRegistry registry = itemView.registry;
                    int id = item.getId();
                    ItemTable table = registry.table;
                    table.values.put(id, itemValue);
                    itemView.changed = true;
                }
                itemView.update();
                return;
            }
            case 14: {
                int[] grantResults = (int[]) this.secondArg;
                // The requested permissions and their grant results are handed to the activity's
                // static helper along with the activity itself.
                PermissionsActivity.a((PermissionsActivity) this.target, (String[]) this.firstArg, grantResults);
                return;
            }
            default: {
                // Default branch, reached for kind 15 and any other unmatched value: it looks up
                // the backend by the event's backend name and reports the outcome to
                // resultCallback.
                TransportEvent transportEvent = (TransportEvent) this.firstArg;
                String backendName = transportEvent.backendName;
                EventContext eventContext = (EventContext) this.secondArg;
                EventScheduler eventScheduler = (EventScheduler) this.target;
                eventScheduler.getClass();
                Logger logger = EventScheduler.logger;
                try {
                    // An unregistered backend name is logged and passed to the callback, so the
                    // event is not scheduled and nothing is thrown to the caller.
                    Backend backend = eventScheduler.backends.get(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        this.resultCallback.onSchedule(new IllegalArgumentException(message));
                    } else {
                        // The backend must also be a BackendFactory; its decorated context, not
                        // the original, goes into the guarded job, and success is reported only
                        // after runGuarded returns.
                        EventContext decorated = ((BackendFactory) backend).decorate(eventContext);
                        Guard guard = eventScheduler.guard;
                        GuardedJob job = new GuardedJob(eventScheduler, transportEvent, decorated, 11);
                        ((EventStore) guard).runGuarded(job);
                        this.resultCallback.onSchedule(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    this.resultCallback.onSchedule(e);
                }
                return;
            }
        }
    }
}
