/*
 * Runs work on three loopers: the main thread, a background "CASHandler" worker thread and a
 * background "CASHandlerIO" thread. Each sits behind a handler that logs exceptions escaping a
 * message instead of letting them end the thread. Callers post plain Runnables or get back
 * ScheduledJob objects: a DelayedTask runs at most once and can be cancelled before then, while a
 * RepeatingTask reposts itself after each period for as long as its work returns true. Network
 * readiness comes from a NetworkState built by init, and until then it is reported as ready.
 */
package com.cleversolutions.basement

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.Log
import androidx.annotation.BinderThread
import androidx.annotation.MainThread
import androidx.annotation.RequiresPermission
import androidx.annotation.WorkerThread
import com.cleversolutions.internal.Diagnostics
import com.cleversolutions.internal.NetworkState
import com.cleversolutions.internal.SdkContext
import com.cleversolutions.internal.display.FullscreenPresenter
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal object ThreadScheduler {

    private val handlerThread = HandlerThread("CASHandler", Process.THREAD_PRIORITY_BACKGROUND)
    private val mainHandler = SafeHandler(Looper.getMainLooper())
    /**
     * Both background threads start when the object is first initialized, so their loopers exist
     * before any post.
     */
    private val workerHandler = run {
        handlerThread.start()
        SafeHandler(handlerThread.looper)
    }
    private val ioThread = HandlerThread("CASHandlerIO", Process.THREAD_PRIORITY_BACKGROUND)
    private val binderHandler = run {
        ioThread.start()
        SafeHandler(ioThread.looper)
    }
    private var networkState: NetworkState? = null

    private class SafeHandler(
        looper: Looper
    ) : Handler(looper) {
        override fun dispatchMessage(msg: Message) {
            try {
                super.dispatchMessage(msg)
            } catch (e: Throwable) {
                Diagnostics.error("CallHandler", e)
            }
        }
    }

    /**
     * Blocks the caller until the main thread has run the action. A timeout of 0 waits without
     * limit; otherwise the limit is in seconds, and TimeoutException is thrown when it expires.
     * Exceptions from the action reach the caller through FutureTask.get, wrapped in
     * ExecutionException, rather than being logged by SafeHandler. On the main thread the action
     * runs inline, which also keeps the main thread from blocking on itself.
     */
    fun <T> callOnMain(timeout: Long, @MainThread action: Callable<T>): T {
        return if (mainHandler.looper.thread == Thread.currentThread()) {
            action.call()
        } else {
            val task = FutureTask(action)
            mainHandler.post(task)
            if (timeout == 0L) task.get()
            else task.get(timeout, TimeUnit.SECONDS)
        }
    }

    fun postWorker(@WorkerThread action: Runnable) {
        workerHandler.post(action)
    }

    fun postBinder(@BinderThread action: Runnable) {
        binderHandler.post(action)
    }

    fun runOnWorker(@WorkerThread action: Runnable) {
        // When the caller is already on the worker thread, the action runs at once, with the same
        // error logging that SafeHandler gives posted messages.
        if (handlerThread == Thread.currentThread()) {
            try {
                action.run()
            } catch (e: Throwable) {
                Diagnostics.error("CallHandler", e)
            }
        } else {
            workerHandler.post(action)
        }
    }

    /**
     * Hands the action to a waiting queue or reschedules it; returns true when
     * it was neither queued nor rescheduled.
     */
    fun tryRunDeferred(@WorkerThread action: Runnable): Boolean {
        val settings = SdkContext.settings
        return when {
            settings.isReady() -> {
                settings.post(action)
                false
            }
            FullscreenPresenter.isShowing() -> {
                FullscreenPresenter.addResumeAction(action)
                false
            }
            isNetworkReady() -> {
                return true
            }
            else -> {
                postWorkerDelayed(2000, action)
                false
            }
        }
    }

    /**
     * The first run comes one period after this call, not immediately.
     */
    fun scheduleRepeating(
        periodMs: Long,
        @WorkerThread action: () -> Boolean
    ): ScheduledJob {
        val job = RepeatingTask(periodMs, action, workerHandler)
        job.reschedule()
        return job
    }

    internal fun postBinderDelayed(
        delayMs: Long,
        action: Runnable
    ): ScheduledJob {
        val handler = binderHandler
        val job = DelayedTask(action, handler)
        handler.postDelayed(job, delayMs)
        return job
    }

    fun postWorkerDelayed(
        delayMs: Long,
        @WorkerThread action: Runnable
    ): ScheduledJob? {
        // A zero delay posts the bare action, so there is no job to cancel and null is returned.
        if (delayMs == 0L) {
            workerHandler.post(action)
            return null
        }
        val handler = workerHandler
        val job = DelayedTask(action, handler)
        handler.postDelayed(job, delayMs)
        return job
    }

    fun runOnMain(@MainThread action: Runnable) {
        if (mainHandler.looper.thread == Thread.currentThread()) {
            try {
                action.run()
            } catch (e: Throwable) {
                Diagnostics.error("CallHandler", e)
            }
        } else {
            mainHandler.post(action)
        }
    }

    internal fun scheduleMainRepeating(
        periodMs: Long,
        @MainThread action: () -> Boolean
    ): ScheduledJob {
        val job = RepeatingTask(periodMs, action, mainHandler)
        job.reschedule()
        return job
    }

    private class DelayedTask(
        private val action: Runnable,
        private var handler: Handler?
    ) : ScheduledJob {
        private val running = AtomicBoolean(true)

        /**
         * getAndSet settles the race between run and cancel: whichever comes first wins, so the
         * action runs at most once and a cancel after running does nothing.
         */
        override fun run() {
            if (running.getAndSet(false))
                action.run()
        }

        override fun cancel() {
            if (running.getAndSet(false))
                handler?.removeCallbacks(this)
        }

        override fun isActive(): Boolean = running.get()

        override fun attachHandler(handler: Handler) {
            this.handler = handler
        }
    }

    private class RepeatingTask(
        private val periodMs: Long,
        private val work: () -> Boolean,
        private var handler: Handler?
    ) : ScheduledJob {
        private val running = AtomicBoolean(true)

        /**
         * When work returns false, the repetition ends. A cancelled job that is still queued
         * returns here without calling work.
         */
        override fun run() {
            if (!running.get()) return
            if (work()) reschedule()
            else running.set(false)
        }

        fun reschedule() {
            val handler = handler
            // Handler.postDelayed returns false when the looper is exiting, and the job is then
            // marked inactive.
            if (handler != null && !handler.postDelayed(this, periodMs)) {
                Log.e("CAS", "CallHandler repeating invalid POST")
                running.set(false);
            }
        }

        override fun cancel() {
            if (running.getAndSet(false))
                handler?.removeCallbacks(this);
        }

        override fun isActive(): Boolean = running.get()

        override fun attachHandler(handler: Handler) {
            this.handler = handler
        }
    }

    fun isNetworkReady(): Boolean {
        // Before init, networkState is null, so null != false gives true. Only an explicit false
        // from isReady() reports the network as not ready.
        return networkState?.isReady() != false
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    internal fun init(context: Context) {
        // Only the first init builds the state; later calls are ignored.
        if (networkState == null) networkState = NetworkState.Builder().build(context, binderHandler)
    }

    /**
     * Attaching the worker handler first lets the job's cancel remove this pending post.
     */
    fun schedule(delayMs: Long, @WorkerThread job: ScheduledJob) {
        val handler = workerHandler
        job.attachHandler(handler)
        handler.postDelayed(job, delayMs)
    }

    internal fun postMainDelayed(
        delayMs: Long,
        @MainThread action: Runnable
    ): ScheduledJob? {
        // Any delay below 1 ms, negatives included, goes through runOnMain: it runs inline on the
        // main thread or is posted at once otherwise, and null is returned.
        if (delayMs < 1) {
            runOnMain(action)
            return null
        }
        val handler = mainHandler
        val job = DelayedTask(action, handler)
        handler.postDelayed(job, delayMs)
        return job
    }
}
