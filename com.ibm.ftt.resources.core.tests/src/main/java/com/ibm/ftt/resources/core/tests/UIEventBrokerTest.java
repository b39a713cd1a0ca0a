/*
 * Checks how SystemUIEventBroker passes wrapped RSE events to the RSE system registry on the
 * display thread. It also checks how the broker registry's queue holds events back and then
 * delivers them once each. Each test registers delivered as a listener for both resource and
 * remote change events, so the list shows what reached the registry and in what order. The last
 * two tests pin down the equality and containment rules of the wrappers.
 */
package com.ibm.ftt.resources.core.tests;

import static org.eclipse.rse.core.events.ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_CHANGED;
import static org.eclipse.rse.core.events.ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_CREATED;
import static org.eclipse.rse.core.events.ISystemRemoteChangeEvents.SYSTEM_REMOTE_RESOURCE_DELETED;
import static org.eclipse.rse.core.events.ISystemResourceChangeEvents.EVENT_DELETE;
import static org.eclipse.rse.core.events.ISystemResourceChangeEvents.EVENT_ICON_CHANGE;
import static org.eclipse.rse.core.events.ISystemResourceChangeEvents.EVENT_REFRESH;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ftt.resources.core.events.UIEventBroker;
import com.ibm.ftt.resources.core.events.UIEventBrokerRegistry;
import com.ibm.ftt.resources.core.impl.events.SystemRemoteUIEventWrapper;
import com.ibm.ftt.resources.core.impl.events.SystemResourceUIEventWrapper;
import com.ibm.ftt.resources.core.impl.events.SystemUIEventBroker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemRemoteChangeEvent;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class UIEventBrokerTest {

	/**
	 * JUnit makes a new instance for each test, so each test reads its own list even though the
	 * listener is registered again every time.
	 */
	private final List<Object> delivered = new CopyOnWriteArrayList<Object>();

	@BeforeEach
	public void listen() {
		// Creating the default Display here makes the test thread its user-interface thread. The
		// first test relies on that to see direct deliveries and to pump events fired from other
		// threads.
		Display.getDefault();
		RSECorePlugin.getTheSystemRegistry().addSystemResourceChangeListener(delivered::add);
		RSECorePlugin.getTheSystemRegistry().addSystemRemoteChangeListener(delivered::add);
	}

	private static SystemResourceUIEventWrapper resource(Object source, int type, Object parent) {
		return new SystemResourceUIEventWrapper(new SystemResourceChangeEvent(source, type, parent));
	}

	private static SystemRemoteUIEventWrapper remote(int type, Object resource, Object parent) {
		return new SystemRemoteUIEventWrapper(new SystemRemoteChangeEvent(type, resource, parent, null, null, null));
	}

	@Test
	public void eventsReachTheRegistryOnTheDisplayThread() throws Exception {
		UIEventBroker broker = SystemUIEventBroker.getInstance();
		SystemResourceUIEventWrapper refresh = resource("dir", EVENT_REFRESH, null);
		SystemRemoteUIEventWrapper changed = remote(SYSTEM_REMOTE_RESOURCE_CHANGED, "dir", null);
		// On the display thread the broker delivers at once, in firing order.
		broker.fireEvent(refresh);
		broker.fireEvent(changed);
		assertEquals(List.of(refresh.getEvent(), changed.getEvent()), delivered);

		SystemResourceUIEventWrapper later = resource("file", EVENT_REFRESH, null);
		// From another thread the event is handed to the display and is still undelivered after
		// that thread ends, so the size stays 2.
		Thread other = new Thread(() -> broker.fireEvent(later));
		other.start();
		other.join();
		assertEquals(2, delivered.size());
		// The display queue is pumped for up to 5 seconds, sleeping 10 ms whenever nothing was
		// dispatched, until the third event arrives.
		long end = System.currentTimeMillis() + 5000;
		while (delivered.size() < 3 && System.currentTimeMillis() < end) {
			if (!Display.getDefault().readAndDispatch()) {
				Thread.sleep(10);
			}
		}
		assertEquals(List.of(refresh.getEvent(), changed.getEvent(), later.getEvent()), delivered);
	}

	@Test
	public void theRegistryQueuesItsBrokersAndEndingTheQueueDeliversEachEventOnce() {
		UIEventBroker broker = SystemUIEventBroker.getInstance();
		SystemRemoteUIEventWrapper changed = remote(SYSTEM_REMOTE_RESOURCE_CHANGED, "dir", "root");
		SystemResourceUIEventWrapper refresh = resource("dir", EVENT_REFRESH, null);

		// Nothing is delivered between beginQueue and endQueue. endQueue then delivers the two
		// distinct events once each, in first-fired order; the repeats and the created event under
		// dir are not delivered.
		UIEventBrokerRegistry.getInstance().beginQueue();
		broker.fireEvent(changed);
		broker.fireEvent(refresh);
		broker.fireEvent(resource("dir", EVENT_REFRESH, null));
		broker.fireEvent(remote(SYSTEM_REMOTE_RESOURCE_CHANGED, "dir", "root"));
		broker.fireEvent(remote(SYSTEM_REMOTE_RESOURCE_CREATED, "file", "dir"));
		assertTrue(delivered.isEmpty());
		UIEventBrokerRegistry.getInstance().endQueue();

		assertEquals(List.of(changed.getEvent(), refresh.getEvent()), delivered);
	}

	@Test
	public void cancelledResourceEventTypesAreDropped() {
		SystemUIEventBroker broker = (SystemUIEventBroker) SystemUIEventBroker.getInstance();
		SystemResourceUIEventWrapper icon = resource("file", EVENT_ICON_CHANGE, null);
		SystemResourceUIEventWrapper refresh = resource("file", EVENT_REFRESH, null);
		SystemRemoteUIEventWrapper changed = remote(SYSTEM_REMOTE_RESOURCE_CHANGED, "file", null);
		// With forced cancelling on, icon-change resource events are dropped while other resource
		// and remote events pass. Once that type leaves the cancel set, it goes through again. The
		// finally clears the flag so it cannot carry into later uses of the broker.
		broker.setForceCancel(true);
		broker.addCancelEvent(EVENT_ICON_CHANGE);
		try {
			broker.fireEvent(icon);
			broker.fireEvent(refresh);
			broker.fireEvent(changed);
			broker.removeCancelEvent(EVENT_ICON_CHANGE);
			broker.fireEvent(icon);
		} finally {
			broker.setForceCancel(false);
		}
		assertEquals(List.of(refresh.getEvent(), changed.getEvent(), icon.getEvent()), delivered);
	}

	@Test
	public void resourceWrappersAreEqualOnTypeSourceAndParent() {
		// Resource wrappers are equal when type, source and parent match, and two null parents
		// count as equal. A null source or the type -1 makes even identical events unequal. A
		// parent on one side only breaks equality in either direction.
		assertEquals(resource("s", EVENT_REFRESH, null), resource("s", EVENT_REFRESH, null));
		assertEquals(resource("s", EVENT_REFRESH, "p"), resource("s", EVENT_REFRESH, "p"));
		assertNotEquals(resource(null, EVENT_REFRESH, null), resource(null, EVENT_REFRESH, null));
		assertNotEquals(resource("s", EVENT_REFRESH, "p"), resource("s", EVENT_REFRESH, null));
		assertNotEquals(resource("s", EVENT_REFRESH, null), resource("s", EVENT_REFRESH, "p"));
		assertNotEquals(resource("s", EVENT_REFRESH, "p"), resource("s", EVENT_REFRESH, "q"));
		assertNotEquals(resource("s", EVENT_REFRESH, null), resource("s", EVENT_DELETE, null));
		assertNotEquals(resource("s", -1, null), resource("s", -1, null));
	}

	@Test
	public void remoteWrappersCompareResourcesAndAChangedParentContainsItsChildren() {
		SystemRemoteUIEventWrapper changed = remote(SYSTEM_REMOTE_RESOURCE_CHANGED, "dir", null);
		// Remote wrappers compare type and resource but not parent, as dir with parent elsewhere
		// shows; the type -1 is never equal.
		assertEquals(changed, remote(SYSTEM_REMOTE_RESOURCE_CHANGED, "dir", "elsewhere"));
		assertNotEquals(changed, remote(SYSTEM_REMOTE_RESOURCE_CHANGED, "file", null));
		assertNotEquals(changed, remote(SYSTEM_REMOTE_RESOURCE_DELETED, "dir", null));
		assertNotEquals(remote(-1, "dir", null), remote(-1, "dir", null));

		// A changed event for dir contains a deleted event whose parent is dir and returns itself.
		// A changed child, a child of another parent, a created container, or a resource event all
		// give null.
		assertSame(changed, changed.getContainingEvent(remote(SYSTEM_REMOTE_RESOURCE_DELETED, "file", "dir")));
		assertNull(changed.getContainingEvent(remote(SYSTEM_REMOTE_RESOURCE_CHANGED, "file", "dir")));
		assertNull(changed.getContainingEvent(remote(SYSTEM_REMOTE_RESOURCE_DELETED, "file", "other")));
		assertNull(remote(SYSTEM_REMOTE_RESOURCE_CREATED, "dir", null).getContainingEvent(remote(SYSTEM_REMOTE_RESOURCE_DELETED, "file", "dir")));
		assertNull(changed.getContainingEvent(resource("file", EVENT_REFRESH, "dir")));
	}
}
