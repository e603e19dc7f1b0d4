// Stand-in for the maker's datastructures library (not served by any registry): a thread-safe FIFO queue.
package com.lorvavo.datastructures.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ThreadSafeQueue<T> {
    protected final List<T> list;
    protected final Lock writeLock = new ReentrantLock();
    private final Condition added = writeLock.newCondition();

    public ThreadSafeQueue() {
        this(10);
    }

    public ThreadSafeQueue(int initialCapacity) {
        list = new ArrayList<>(initialCapacity);
    }

    public void enqueue(T item) {
        writeLock.lock();
        try {
            list.add(item);
            added.signalAll();
        } finally {
            writeLock.unlock();
        }
    }

    /** Waits up to timeoutSeconds for an item; null when none came. */
    public T dequeueBlocking(long timeoutSeconds) throws InterruptedException {
        long nanos = TimeUnit.SECONDS.toNanos(timeoutSeconds);
        writeLock.lock();
        try {
            while (list.isEmpty()) {
                if (nanos <= 0) return null;
                nanos = added.awaitNanos(nanos);
            }
            return list.remove(0);
        } finally {
            writeLock.unlock();
        }
    }

    public boolean remove(T item) {
        writeLock.lock();
        try {
            return list.remove(item);
        } finally {
            writeLock.unlock();
        }
    }
}
