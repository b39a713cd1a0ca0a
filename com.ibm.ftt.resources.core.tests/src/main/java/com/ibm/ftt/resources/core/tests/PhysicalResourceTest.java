/*
 * Tests the bookkeeping that AbstractPhysicalResource gives each resource, through a minimal
 * subclass. It covers child lists, root and container links, adapters notified on a
 * BackgroundNotifier thread, and per-instance properties, property groups and overrides. Each test
 * makes fresh resources and, where it uses two, checks that the second is unaffected by the first.
 */
package com.ibm.ftt.resources.core.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ftt.properties.ICategory;
import com.ibm.ftt.properties.IProperty;
import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.NoOverrideException;
import com.ibm.ftt.resources.core.impl.AbstractPhysicalResource;
import com.ibm.ftt.resources.core.impl.BackgroundNotifier;
import com.ibm.ftt.resources.core.physical.IAbstractResource;
import com.ibm.ftt.resources.core.physical.IContainer;
import com.ibm.ftt.resources.core.physical.IResourceRoot;
import com.ibm.ftt.resources.core.physical.util.IResourceNotification;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.QualifiedName;
import org.junit.jupiter.api.Test;

public class PhysicalResourceTest {

	/** A resource of a plug-in that holds remote resources. */
	static class RemoteFile extends AbstractPhysicalResource {
		public <T> T getAdapter(Class<T> adapter) {
			return null;
		}
	}

	@Test
	public void childrenAreKeptOncePerEqualChild() throws Exception {
		RemoteFile parent = new RemoteFile();
		RemoteFile child = new RemoteFile();
		// Empty anonymous implementations suffice because only their identity is checked.
		IResourceRoot root = new IResourceRoot() {};
		IContainer container = new IContainer() {};
		parent.setRoot(root);
		parent.setContainer(container);

		assertSame(child, parent.addResource(child));
		parent.addResource(child);
		parent.removeResource(new RemoteFile());
		List<IAbstractResource> children = parent.getChildren();
		assertEquals(1, children.size());

		parent.clearChildren();
		assertTrue(parent.getChildren().isEmpty());
		// The list obtained before clearChildren still holds its entry, so clearing does not empty
		// a list already handed out.
		assertEquals(1, children.size());
		assertSame(root, parent.getRoot());
		assertSame(container, parent.getContainer());
	}

	@Test
	public void adaptersAreNotifiedOnTheNotifierThread() throws Exception {
		RemoteFile file = new RemoteFile();
		List<Object> seen = new ArrayList<Object>();
		List<Thread> threads = new ArrayList<Thread>();
		// The same adapter is added a second time and a null entry is appended to the adapter
		// list. The single delivery asserted below requires one notification despite the double
		// add, and the null must not prevent it.
		file.addAdapter(n -> { seen.add(n); threads.add(Thread.currentThread()); });
		file.addAdapter(file.getAdapters().get(0));
		file.getAdapters().add(null);
		IResourceNotification notification = new IResourceNotification() {};

		BackgroundNotifier notifier = new BackgroundNotifier(file.getAdapters(), notification);
		notifier.start();
		// The 5000 ms limit keeps a hung notifier from blocking the test; the assertions then fail
		// instead.
		notifier.join(5000);

		assertEquals(List.of(notification), seen);
		// The callback ran on the notifier itself, which is a Thread, and not on the test thread.
		assertSame(notifier, threads.get(0));
	}

	@Test
	public void propertiesAreKeptPerResource() {
		RemoteFile a = new RemoteFile();
		RemoteFile b = new RemoteFile();
		QualifiedName key = new QualifiedName("tests", "session");

		// Values set on a must stay off b, both in the persistent properties keyed by string and
		// in the session properties keyed by QualifiedName.
		a.setPersistentProperty("encoding", "IBM-037");
		a.setSessionProperty(key, Integer.valueOf(7));

		assertEquals("IBM-037", a.getPersistentProperty("encoding"));
		assertEquals(Integer.valueOf(7), a.getSessionProperty(key));
		assertNull(b.getPersistentProperty("encoding"));
		assertNull(b.getSessionProperty(key));
	}

	@Test
	public void propertyGroupsAndOverridesAreKeptPerResource() throws Exception {
		RemoteFile a = new RemoteFile();
		RemoteFile b = new RemoteFile();
		IPropertyGroup groupA = new IPropertyGroup() {};
		IPropertyGroup groupB = new IPropertyGroup() {};
		IProperty compiler = new IProperty() {};
		IProperty linker = new IProperty() {};
		IProperty options = new IProperty() {};
		// The category is just its property list: compiler and linker are in it, options is not.
		ICategory build = () -> List.of(compiler, linker);

		a.setCurrentPropertyGroup(groupA);
		b.setCurrentPropertyGroup(groupB);
		a.setOverride(compiler, "IGYCRCTL");
		a.setOverride(linker, "IEWL");
		a.setOverride(options, "LIST");
		b.setOverride(compiler, "ASMA90");

		assertSame(groupA, a.getCurrentPropertyGroup());
		assertSame(groupB, b.getCurrentPropertyGroup());
		// Overridden properties come back in the order they were set.
		assertEquals(List.of(compiler, linker, options), a.getOverriddenProperties());

		a.deleteOverride(options);
		// Deleting an override that no longer exists is an error, not a no-op.
		assertThrows(NoOverrideException.class, () -> a.deleteOverride(options));
		// Deleting by category removes compiler and linker from a. That leaves a empty, since
		// options was already gone, while b keeps its own compiler override.
		a.deleteOverriddenPropertiesInCategory(build);
		assertTrue(a.getOverriddenProperties().isEmpty());
		assertEquals(List.of(compiler), b.getOverriddenProperties());
	}
}
