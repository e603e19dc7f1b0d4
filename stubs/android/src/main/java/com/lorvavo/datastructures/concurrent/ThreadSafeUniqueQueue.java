// Stand-in for the maker's datastructures library (not served by any registry): a thread-safe FIFO queue that holds each element once.
package com.lorvavo.datastructures.concurrent;

public class ThreadSafeUniqueQueue<T> extends ThreadSafeQueue<T> {
    public ThreadSafeUniqueQueue() {
    }

    public ThreadSafeUniqueQueue(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public void enqueue(T item) {
        writeLock.lock();
        try {
            if (!list.contains(item)) super.enqueue(item);
        } finally {
            writeLock.unlock();
        }
    }
}
