package com.ibm.ftt.resources.core.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the brokers, so that their events can be queued and delivered together.
 */
public class UIEventBrokerRegistry {

	private static final UIEventBrokerRegistry instance = new UIEventBrokerRegistry();

	private final List<UIEventBroker> brokers = new CopyOnWriteArrayList<UIEventBroker>();

	public static UIEventBrokerRegistry getInstance() {
		return instance;
	}

	public void register(UIEventBroker broker) {
		// A broker is held once, so each begin and end reaches it only once.
		if (!brokers.contains(broker)) {
			brokers.add(broker);
		}
	}

	/**
	 * Starts queuing on every broker.
	 */
	public void beginQueue() {
		for (UIEventBroker broker : brokers) {
			broker.beginQueue();
		}
	}

	/**
	 * Ends queuing on every broker, which delivers what each has queued.
	 */
	public void endQueue() {
		// Brokers deliver their own queues in turn, in the order they were registered.
		for (UIEventBroker broker : brokers) {
			broker.endQueue();
		}
	}
}
