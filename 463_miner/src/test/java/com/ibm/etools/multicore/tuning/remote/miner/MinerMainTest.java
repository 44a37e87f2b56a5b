/*
 * Drives the miner's command-line Main end to end on a throwaway project: init creates a Git
 * repository, snapshot records the tracked files under a named branch, and retrieve writes one
 * blob back to disk. A JGit helper reads the branch's tree to check which paths were recorded. The
 * list and version commands are then run directly against the same repository. A second test
 * captures System.err to check the messages Main prints for a short argument list, an unusable
 * object id and no arguments. A third checks the version reported for a repository that was never
 * created.
 */
package com.ibm.etools.multicore.tuning.remote.miner;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.revwalk.RevWalk;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;
import org.eclipse.jgit.treewalk.TreeWalk;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list.ListSnapshotCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list.ListSnapshotRequest;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list.ListSnapshotResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.SourceTrackingVersion;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.VersionCommand;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.VersionRequest;
import com.ibm.etools.unix.core.execute.miner.NullLogger;

/** The miner's command-line Main: source tracking init, snapshot and retrieve on a local project. */
public class MinerMainTest {
	/**
	 * TemporaryFolder gives each test a fresh root that JUnit deletes afterwards, so the fixed
	 * names "proj" and "repo.git" never collide between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a four-file project: two C sources under src, a Makefile and notes.txt. newFolder
	 * fails if "proj" already exists, so call this at most once per test.
	 */
	private File project() throws Exception {
		File proj = tmp.newFolder("proj");
		new File(proj, "src").mkdirs();
		Files.write(new File(proj, "src/main.c").toPath(), "int main(void) { return 0; }\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(proj, "src/main.h").toPath(), "#define N 4\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(proj, "Makefile").toPath(), "all:\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(proj, "notes.txt").toPath(), "notes\n".getBytes(StandardCharsets.UTF_8));
		return proj;
	}

	/** Looks up a path in the snapshot branch's tree, as the client's file search does. */
	private static String blobOf(File gitDir, String branch, String path) throws Exception {
		// The repository is opened straight on the git directory and closed in finally, even when
		// the branch or path lookup throws.
		Repository repo = new FileRepositoryBuilder().setGitDir(gitDir).build();
		try {
			RevWalk walk = new RevWalk(repo);
			// resolve(branch) gives the branch's commit id, parseCommit loads that commit, and
			// TreeWalk.forPath searches its root tree, returning null when the path is absent;
			// blobOf then returns null instead of an id.
			TreeWalk tree = TreeWalk.forPath(repo, path, walk.parseCommit(repo.resolve(branch)).getTree());
			return tree == null ? null : tree.getObjectId(0).name();
		} finally {
			repo.close();
		}
	}

	@Test
	public void initSnapshotAndRetrieve() throws Exception {
		File proj = project();
		File repo = new File(tmp.getRoot(), "repo.git");
		// Arguments are command, repository path and project path; init must run before snapshot,
		// which writes into that repository.
		Main.main(new String[] { "init", repo.getPath(), proj.getPath() });
		// snapshot adds the snapshot name, an extension list written as "c, h" with a space after
		// the comma, and a file-name list; the test expects these to produce branch s1.
		Main.main(new String[] { "snapshot", repo.getPath(), proj.getPath(), "s1", "c, h", "Makefile" });

		// tracked by extension and by name; notes.txt is neither
		assertNotNull(blobOf(repo, "s1", "src/main.h"));
		assertNotNull(blobOf(repo, "s1", "Makefile"));
		assertNull(blobOf(repo, "s1", "notes.txt"));

		File out = new File(tmp.getRoot(), "out.c");
		// retrieve takes the blob id read from the s1 tree, not a path, and writes that blob's
		// bytes to the output file, so the content must match what project() wrote byte for byte.
		Main.main(new String[] { "retrieve", repo.getPath(), blobOf(repo, "s1", "src/main.c"), out.getPath() });
		assertEquals("int main(void) { return 0; }\n", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));

		// ListSnapshotCommand is called directly rather than through Main; NullLogger and
		// NullProgressMonitor discard the logging and progress it reports.
		ListSnapshotResponse list = new ListSnapshotCommand().invoke(new ListSnapshotRequest(repo.getPath()), new NullLogger(), new NullProgressMonitor());
		assertEquals(SourceTrackingResponse.OK, list.getResponse());
		// containsAll allows other snapshots besides s1 and master; master is expected to have
		// been created by init.
		assertTrue(list.getSnapshotIds().containsAll(new HashSet<String>(Arrays.asList("s1", "master"))));
		assertEquals(SourceTrackingVersion.VERSION_1,
				new VersionCommand().invoke(new VersionRequest(repo.getPath()), new NullLogger(), new NullProgressMonitor()).getVersion());
	}

	@Test
	public void wrongArgumentCountAndUnknownObjectAreReported() throws Exception {
		File proj = project();
		File repo = new File(tmp.getRoot(), "repo.git");
		Main.main(new String[] { "init", repo.getPath(), proj.getPath() });
		// System.err is swapped for a buffer so the messages Main prints can be searched; the
		// original stream is restored in finally even if a call throws, so later tests print
		// normally.
		PrintStream err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setErr(new PrintStream(buf, true));
		try {
			// Five arguments instead of the six used in the first test, so snapshot lacks its
			// file-name list.
			Main.main(new String[] { "snapshot", repo.getPath(), proj.getPath(), "s1", "c" });
			// retrieve is given ObjectId.zeroId() rather than an id read from a tree, and the test
			// expects "Error retrieving file" for it.
			Main.main(new String[] { "retrieve", repo.getPath(), ObjectId.zeroId().name(), new File(tmp.getRoot(), "x").getPath() });
			// An empty argument array is expected to produce the usage message.
			Main.main(new String[0]);
		} finally {
			System.setErr(err);
		}
		String text = buf.toString();
		// Each assertion passes the captured text as its failure message, so a failing check shows
		// everything Main printed.
		assertTrue(text, text.contains("Did not pass the correct number of arguments for Snapshot command"));
		assertTrue(text, text.contains("Error retrieving file"));
		assertTrue(text, text.contains("Pass the proper args"));
	}

	@Test
	public void versionOfMissingRepositoryIsUnknown() {
		// The path "none" is never created, so the version command runs against a missing
		// repository and must answer UNKNOWN rather than throw.
		assertEquals(SourceTrackingVersion.UNKNOWN, new VersionCommand().invoke(
				new VersionRequest(new File(tmp.getRoot(), "none").getPath()), new NullLogger(), new NullProgressMonitor()).getVersion());
	}
}
