package com.ibm.ftt.resources.core.events;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Delivers events, at once or, between {@link #beginQueue()} and {@link #endQueue()}, queued.
 * While queued, an event equal to one already queued, or contained by one, is left out, and one
 * that a queued event can combine with is merged into it; ending the queue delivers the rest
 * through {@link #smartRefresh()}.
 */
public abstract class UIEventBroker {

	/**
	 * Nesting depth of beginQueue calls; events are queued while it is above zero. It is read and
	 * written only under the lock on this broker.
	 */
	private int queueDepth = 0;

	/**
	 * @return the queue, in the order the events are to be delivered
	 */
	protected abstract Collection<UIEventWrapper> getEvents();

	/**
	 * Delivers one event at once.
	 */
	protected abstract void simpleFire(UIEventWrapper event);

	/**
	 * Delivers the queued events and empties the queue.
	 */
	protected abstract void smartRefresh();

	/**
	 * Fires the event, or queues it while queuing.
	 */
	public void fireEvent(UIEventWrapper event) {
		// Only the depth check takes the lock; simpleFire runs outside it, so delivery does not
		// hold the broker's lock.
		synchronized (this) {
			if (queueDepth > 0) {
				// Queued under the lock, so merges do not interleave with other fireEvent calls.
				queue(event);
				return;
			}
		}
		simpleFire(event);
	}

	/**
	 * Starts queuing; calls nest, and each needs its {@link #endQueue()}.
	 */
	public synchronized void beginQueue() {
		queueDepth++;
	}

	/**
	 * Ends one {@link #beginQueue()}; the outermost delivers the queued events. Without a matching
	 * beginQueue it does nothing.
	 */
	public void endQueue() {
		synchronized (this) {
			// The depth is lowered only when it is above zero. For example, depth 2 becomes 1 and
			// returns, and depth 1 becomes 0 and delivers.
			if (queueDepth == 0 || --queueDepth > 0) {
				return;
			}
		}
		// Runs outside the lock, so an event fired during the refresh is delivered at once.
		smartRefresh();
	}

	public synchronized boolean isQueuing() {
		return queueDepth > 0;
	}

	private void queue(UIEventWrapper event) {
		Collection<UIEventWrapper> events = getEvents();
		if (events.contains(event)) {
			return;
		}
		// Works on a copy so that a merged event keeps its position when the queue is rebuilt.
		List<UIEventWrapper> queued = new ArrayList<UIEventWrapper>(events);
		for (int i = 0; i < queued.size(); i++) {
			if (queued.get(i).getContainingEvent(event) != null) {
				return;
			}
		}
		for (int i = 0; i < queued.size(); i++) {
			if (queued.get(i).canCombineWith(event)) {
				// Only the first queued event that can combine takes the new one.
				queued.set(i, queued.get(i).combineWith(event));
				events.clear();
				events.addAll(queued);
				return;
			}
		}
		events.add(event);
	}
}
