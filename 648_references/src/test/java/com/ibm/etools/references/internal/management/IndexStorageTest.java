/*
 * Starts one reference manager on a fresh temporary index directory and a private extension
 * registry, then checks its storage directly. The single setup must finish before any test runs.
 * All tests share that manager and its database, so data one test leaves behind is still there for
 * the next. Each test therefore uses its own strings and keys.
 */
package com.ibm.etools.references.internal.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.ThreadSupport;
import com.ibm.etools.references.internal.index.EventCollector;
import com.ibm.etools.references.internal.index.IndexerDBLocation;
import com.ibm.etools.references.internal.index.ReferenceDatabase;
import com.ibm.etools.references.internal.index.StringDatabase;
import com.ibm.etools.references.events.ReferenceEvent;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchType;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Properties;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IRegistryProvider;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The storage of the links index outside the workbench (no workspace, so no providers run): the
 * pooled string table and the per-namespace property store of a manager started on a temporary
 * index directory. Indexing and resolving links is tested in a platform by LinksIndexingJobTest.
 */
public class IndexStorageTest {

	/**
	 * Shared by every test; set once by startIndexer.
	 */
	private static ReferenceManager manager;

	@BeforeClass
	public static void startIndexer() throws Exception {
		// The settings become system properties before the manager is built, so it sees them when
		// it starts. This path and plugin.xml are relative, so the test must run from the project
		// directory.
		Properties tweaks = new Properties();
		InputStream in = new FileInputStream("src/main/resources/indexer.settings");
		tweaks.load(in);
		in.close();
		for (String key : tweaks.stringPropertyNames()) {
			System.setProperty(key, tweaks.getProperty(key));
		}
		// A new directory gives each run an empty index; the property must be set before activate
		// reads it.
		File dir = Files.createTempDirectory("links").toFile();
		System.setProperty(IndexerDBLocation.LOCATION_PROPERTY, dir.getAbsolutePath());

		// addContribution is accepted only with the same token the registry was created with.
		Object token = new Object();
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		registry.addContribution(new FileInputStream("plugin.xml"),
				ContributorFactorySimple.createContributor("com.ibm.etools.references"), false, "indexer", null, token);
		// Code that asks RegistryFactory for the default registry then gets this one, with the
		// declarations from plugin.xml.
		RegistryFactory.setDefaultRegistryProvider(new IRegistryProvider() {
			public IExtensionRegistry getRegistry() {
				return registry;
			}
		});

		manager = new ReferenceManager();
		// Must come before activate; getReferenceManager uses this support's thread group to
		// recognise the manager's own threads during shutdown.
		manager.addThreadSupport(new ThreadSupport());
		// Without a workspace the manager starts with its database and processor only.
		manager.activate(null);
		// The hint applies to the calling thread, so its searches read the index as it is instead
		// of waiting for pending indexing.
		SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
	}

	@Test
	public void pooledStringsAreSharedAndFreedWithTheirLastUser() {
		StringDatabase strings = manager.getDatabase().getStringDB();
		// Adding the same text twice returns the same id and raises its count to 2.
		int first = strings.addString("/shared/path.jsp");
		int second = strings.addString("/shared/path.jsp");
		assertEquals(first, second);
		assertEquals(2, strings.getCountedString(first).getCount());
		// The count drops from 2 to 1, so the text can still be read.
		strings.removeString(first);
		assertEquals("/shared/path.jsp", strings.getString(first));
		// The count drops to 0 and the text is freed, so lookupKey returns -1.
		strings.removeString(first);
		assertEquals(-1, strings.lookupKey("/shared/path.jsp"));
	}

	@Test
	public void aLongStringIsSplitOverSlotsAndReadBackWhole() {
		StringDatabase strings = manager.getDatabase().getStringDB();
		StringBuilder b = new StringBuilder();
		// With 10 one-digit, 90 two-digit and 300 three-digit numbers, the string is 90 + 900 +
		// 3300 = 4290 characters long.
		for (int i = 0; i < 400; i++) {
			b.append("segment").append(i).append('/');
		}
		int id = strings.addString(b.toString());
		// Writing out and then clearing the cache makes getString rebuild the text from storage,
		// not from memory.
		manager.getDatabase().drainCache(true);
		manager.getDatabase().joinPendingWrites();
		strings.clearCache();
		assertEquals(b.toString(), strings.getString(id));
		assertNotNull(strings.getCountedString(id));
	}

	@Test
	public void propertiesAreKeptPerNameSpace() {
		// The same key is stored in two namespaces; clearing it in one leaves the other alone, and
		// a missing key reads as the given default, null.
		manager.storeValue("test.ns", "key", "one");
		manager.storeValue("other.ns", "key", "two");
		assertEquals("one", manager.readValue("test.ns", "key", null));
		assertEquals("two", manager.readValue("other.ns", "key", null));
		manager.clearValue("test.ns", "key");
		assertNull(manager.readValue("test.ns", "key", null));
	}
}
