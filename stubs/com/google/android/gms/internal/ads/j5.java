// Stand-in for the ads library's task queue: c waits, d runs, e is 1 while the queue is active;
// a() starts the next waiting task.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

import internal.QueuedTask;

public class j5 {
	public final ArrayDeque<QueuedTask> c = new ArrayDeque<>();
	public QueuedTask d;
	public int e;

	public synchronized void a() {
		d = c.pollFirst();
		if (d != null) {
			d.run();
		}
	}
}
