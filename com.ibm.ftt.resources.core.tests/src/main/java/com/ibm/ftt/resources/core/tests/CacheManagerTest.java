/*
 * Exercises the three cache managers through reflection. Each one's public static methods are
 * looked up by name and invoked with a null receiver, so that class's own version runs and not one
 * it hides. Each test builds real files under the manager's cache folder, inside the project
 * returned by CacheManager.getProject. It then checks folder and file lookups, path splitting,
 * system renames and deletes against that tree.
 */
package com.ibm.ftt.resources.core.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ftt.resources.core.impl.CacheManager;
import com.ibm.ftt.resources.core.impl.CacheManagerAscii;
import com.ibm.ftt.resources.core.impl.CacheManagerLocalEdit;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.junit.jupiter.api.Test;

/**
 * Runs over the three caches, whose static methods hide one another, by calling each class's own.
 */
public class CacheManagerTest {

	/**
	 * The order matters to the first test, which pairs index i with (i + 1) % 3, so the last
	 * manager is checked against the first one's cache folder.
	 */
	private static final Class<?>[] MANAGERS = { CacheManager.class, CacheManagerAscii.class, CacheManagerLocalEdit.class };

	private static Object call(Class<?> manager, String name, Object... args) throws Exception {
		Class<?>[] types = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++) {
			// getMethod needs the declared parameter types, not runtime classes, so workspace
			// paths and files are mapped to the IPath and IFile interfaces. Other arguments, such
			// as String, keep their own class. A null argument would fail here on getClass.
			types[i] = args[i] instanceof IPath ? IPath.class : args[i] instanceof IFile ? IFile.class : args[i].getClass();
		}
		// A null receiver calls the static method on exactly the class given, which is how each
		// hidden static is reached in turn.
		return manager.getMethod(name, types).invoke(null, args);
	}

	private static IFolder cacheFolder(Class<?> manager) throws Exception {
		// FOLDER_NAME is read from the class being tested, so each manager is checked against its
		// own folder.
		return CacheManager.getProject().getFolder((String) manager.getField("FOLDER_NAME").get(null));
	}

	private static void createFolders(IContainer container) throws CoreException {
		if (!container.exists()) {
			// Missing parents are made first, recursing up to the first container that exists; the
			// cast assumes every missing container below the project is a folder.
			createFolders(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}

	private static IFile create(IFile file) throws CoreException {
		createFolders(file.getParent());
		// An empty stream gives a zero-length file; only its existence and path matter to the
		// tests.
		file.create(new ByteArrayInputStream(new byte[0]), true, null);
		return file;
	}

	@Test
	public void lookupsStayInsideTheirOwnCacheFolder() throws Exception {
		IProject project = CacheManager.getProject();
		assertEquals("RemoteSystemsTempFiles", project.getName());
		assertTrue(project.isOpen());
		for (int i = 0; i < MANAGERS.length; i++) {
			Class<?> m = MANAGERS[i];
			IFolder root = cacheFolder(m);
			// The member's folder is HLQ.NAME, nested in HLQ, under the system folder SYSA at the
			// cache root.
			IFile member = create(root.getFile(new Path("SYSA/HLQ/HLQ.NAME/MEM")));
			IPath path = member.getFullPath();

			// Looking up HLQ.NAME finds the nested folder, while the qualifier folder HLQ itself
			// and a name with no folder both give null.
			assertEquals(member.getParent(), call(m, "getFolder", "SYSA", "HLQ.NAME"));
			assertNull(call(m, "getFolder", "SYSA", "HLQ"));
			assertNull(call(m, "getFolder", "SYSA", "HLQ.OTHER"));
			assertEquals(member.getParent(), call(m, "getFolder", "SYSA", new Path("HLQ/HLQ.NAME")));
			assertEquals(member, call(m, "getFile", "SYSA", new Path("HLQ/HLQ.NAME/MEM")));
			// A cached file passed with another system name maps to the same relative path under
			// SYSB; that file need not exist.
			assertEquals(root.getFile(new Path("SYSB/HLQ/HLQ.NAME/MEM")), call(m, "getFile", "SYSB", member));
			assertEquals("SYSA", call(m, "getSystemName", path));
			// The system and the first folder are dropped: SYSA/HLQ/HLQ.NAME/MEM below the cache
			// root becomes HLQ.NAME/MEM.
			assertEquals(new Path("HLQ.NAME/MEM"), call(m, "getResourcePath", path));
			assertEquals(Boolean.TRUE, call(m, "isCachedResource", path));
			assertEquals(Boolean.FALSE, call(m, "isCachedResource", root.getFullPath()));

			// A path in the next manager's cache folder, and one in a project named Other with the
			// same segments, both lie outside this manager's cache.
			IPath otherCache = cacheFolder(MANAGERS[(i + 1) % MANAGERS.length]).getFullPath().append("SYSA/X");
			IFile otherProject = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path("Other").append(path.removeFirstSegments(1)));
			assertEquals(Boolean.FALSE, call(m, "isCachedResource", otherCache));
			assertNull(call(m, "getSystemName", otherCache));
			assertEquals(Boolean.FALSE, call(m, "isCachedResource", otherProject.getFullPath()));
			// A file outside the cache comes back from getFile as the very same object.
			assertSame(otherProject, call(m, "getFile", "SYSB", otherProject));
		}
	}

	@Test
	public void renameReplacesTheTargetAndDeleteRemovesOnlyItsSystem() throws Exception {
		for (Class<?> m : MANAGERS) {
			IFolder root = cacheFolder(m);
			create(root.getFile(new Path("OLD/HLQ/A")));
			create(root.getFile(new Path("NEW/STALE")));
			IFile kept = create(root.getFile(new Path("KEEP/K")));

			// Renaming onto an existing system folder replaces it: NEW/STALE disappears and OLD's
			// tree takes its place.
			call(m, "renameSystem", "OLD", "NEW");

			assertFalse(root.getFolder("OLD").exists());
			assertTrue(root.getFile(new Path("NEW/HLQ/A")).exists());
			assertFalse(root.getFile(new Path("NEW/STALE")).exists());

			// Deleting NEW must leave the KEEP system and its file untouched.
			call(m, "deleteSystem", "NEW");

			assertFalse(root.getFolder("NEW").exists());
			assertTrue(kept.exists());
		}
	}
}
