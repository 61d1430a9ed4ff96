/*
 * Submits tasks to one shared cached pool and keeps their Futures so that cancelAll can stop them.
 * Both methods lock on tasks, so they can be called from any thread.
 */
package com.valroria.hz.utils

import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * 后台任务: runs work off the main thread; cancelAll cancels what waits, interrupts what runs
 */
object ThreadUtils {
    private val executor = Executors.newCachedThreadPool()
    private val tasks = mutableListOf<Future<*>>()

    fun runAsync(task: () -> Unit) = synchronized(tasks) {
        // Drops finished Futures first, so the list holds only work that is not yet done.
        tasks.removeAll { it.isDone }
        tasks += executor.submit(task)
    }

    fun cancelAll() = synchronized(tasks) {
        // A task that ignores interruption keeps running after cancel(true).
        tasks.forEach { it.cancel(true) }
        tasks.clear()
    }
}
