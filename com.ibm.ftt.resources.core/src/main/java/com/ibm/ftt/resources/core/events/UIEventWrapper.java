package com.ibm.ftt.resources.core.events;

/**
 * Wraps an event fired through a {@link UIEventBroker}, so that queued events can be compared,
 * nested and merged. By default an event contains no other and combines with none.
 */
public abstract class UIEventWrapper {

	protected Object fEvent;

	public UIEventWrapper(Object event) {
		fEvent = event;
	}

	public Object getEvent() {
		return fEvent;
	}

	/**
	 * @return the wrapper that covers the given event, so that it need not be delivered, or null
	 */
	public UIEventWrapper getContainingEvent(UIEventWrapper event) {
		// Returning a wrapper makes the broker drop the given event while queuing.
		return null;
	}

	public boolean canCombineWith(UIEventWrapper event) {
		return false;
	}

	/**
	 * Called only when {@link #canCombineWith(UIEventWrapper)} is true.
	 * @return the wrapper that stands for both events
	 */
	public UIEventWrapper combineWith(UIEventWrapper event) {
		// The result replaces this wrapper at its place in the queue.
		return this;
	}
}
