/*
 * Creates a Git repository for a project and reports OK or ERROR. invoke builds a repository
 * handle whose git directory is the requested repository location and whose work tree is the
 * project; if that repository already has an object database it returns OK and changes nothing.
 * Otherwise it creates the repository, adds an exclude entry when the git directory path begins
 * with the project path, writes a version marker file into the git directory, and makes a commit
 * with a fixed message. Each caught I/O or JGit exception becomes ERROR, and the writers and
 * repository are released on every path.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init;

import com.ibm.etools.multicore.tuning.remote.miner.MinerUtil;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingConstants.SourceTrackingResponse;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.version.SourceTrackingVersion;
import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jgit.api.CommitCommand;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.errors.ConcurrentRefUpdateException;
import org.eclipse.jgit.api.errors.JGitInternalException;
import org.eclipse.jgit.api.errors.NoHeadException;
import org.eclipse.jgit.api.errors.NoMessageException;
import org.eclipse.jgit.api.errors.WrongRepositoryStateException;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.storage.file.FileRepositoryBuilder;

public class InitRepositoryCommand implements IRemoteCommand<InitRepositoryRequest, InitRepositoryResponse> {

    /**
     * Joined with EXCLUDE_FILE below to form the path "<git dir>/info/exclude", which Git reads as
     * a local ignore list.
     */
    private static final String INFO_DIR = "info"; //$NON-NLS-1$
    private static final String EXCLUDE_FILE = "exclude"; //$NON-NLS-1$
    private static final String COMMIT_MESSAGE = "Initial Commit"; //$NON-NLS-1$
    /**
     * Fully qualified class name, available as a string key for this command.
     */
    public static final String NAME = InitRepositoryCommand.class.getName();

    public Class<InitRepositoryRequest> getRequestType() {
        return InitRepositoryRequest.class;
    }

    public Class<InitRepositoryResponse> getResponseType() {
        return InitRepositoryResponse.class;
    }

    /**
     * Needs a non-null repository location, since endsWith is called on it before anything is
     * caught; the logger and monitor are not consulted.
     */
    public InitRepositoryResponse invoke(InitRepositoryRequest request, ILogger logger, IProgressMonitor monitor) {
        
        Repository repository = null;
        BufferedWriter excludeFileWriter = null;
        BufferedWriter versionFileWriter = null;

        try {
            String repositoryLocation = request.getRepositoryLocation();
            String projectLocation = request.getProjectLocation();
            
            // If the requested repository location doesn't already 
            //   have a separator at the end, add one so that when we do string
            //   comparisons later, we won't get confused.
            if (!repositoryLocation.endsWith(File.separator)) {
                // For example "/home/u/proj/.git" becomes "/home/u/proj/.git/", so the later
                // concatenations give "/home/u/proj/.git/info" and "/home/u/proj/.git/.st_version"
                // rather than paths glued onto the directory name.
                repositoryLocation += File.separator;
            }
                    
            File repositoryDirectory = new File(repositoryLocation);
            File projectDirectory = new File(projectLocation);

            FileRepositoryBuilder builder = new FileRepositoryBuilder();
            // readEnvironment also lets Git settings from the process environment take part in
            // building the handle.
            repository = builder.setGitDir(repositoryDirectory).setWorkTree(projectDirectory).readEnvironment().build();
            // An existing object database means the repository was initialized before, so repeated
            // calls return OK without a second commit or duplicate exclude lines.
            if (repository.getObjectDatabase().exists()) {
                return new InitRepositoryResponse(SourceTrackingResponse.OK);
            }

            // Lays out the git directory on disk; everything below writes into it, so it has to
            // come first.
            repository.create();

            // If the repository is inside the project, let's make sure
            //   we don't pick up those file changes...
            if (repositoryLocation.startsWith(projectLocation)) {

                // Let's ensure the directory already exists before trying to 
                //   create a file in it.  If it doesn't exist, create it.
                File infoDir = new File(repositoryLocation + INFO_DIR);
                // mkdir creates only this one level, which works because the git directory itself
                // already exists after create.
                if (!infoDir.exists()) {
                    infoDir.mkdir();
                }

                // Set up all of the items that we want to be excluded
                String ignoredFolders = ".par\n"; //$NON-NLS-1$
                // The FileWriter is opened in append mode, so any lines already in the exclude
                // file are kept and ".par" is added after them.
                excludeFileWriter = new BufferedWriter(new FileWriter(repositoryLocation
                        + INFO_DIR + File.separator + EXCLUDE_FILE, true));
                excludeFileWriter.write(ignoredFolders);
                excludeFileWriter.flush();
            }

            Git git = new Git(repository);

            // Opened without append, so the marker file holds exactly one version description even
            // if a file of that name was already present.
            versionFileWriter = new BufferedWriter(new FileWriter(repositoryLocation + ".st_version")); //$NON-NLS-1$
            versionFileWriter.write(SourceTrackingVersion.VERSION_1.getDescription());
            versionFileWriter.flush();

            // Go ahead and create an initial commit
            CommitCommand commitCommand = git.commit();
            commitCommand.setMessage(COMMIT_MESSAGE);
            // Nothing is staged beforehand, so the commit records whatever the index holds and
            // gives the new repository its first commit under the fixed message.
            commitCommand.call();

            return new InitRepositoryResponse(SourceTrackingResponse.OK);
            
        } catch (IOException ioe) {
            // All the failure branches below answer the same way, so the caller sees only ERROR
            // and not which step failed.
            return new InitRepositoryResponse(SourceTrackingResponse.ERROR);
        } catch (NoHeadException nhe) {
            return new InitRepositoryResponse(SourceTrackingResponse.ERROR);
        } catch (NoMessageException nme) {
            return new InitRepositoryResponse(SourceTrackingResponse.ERROR);
        } catch (ConcurrentRefUpdateException crue) {
            return new InitRepositoryResponse(SourceTrackingResponse.ERROR);
        } catch (JGitInternalException jie) {
            return new InitRepositoryResponse(SourceTrackingResponse.ERROR);
        } catch (WrongRepositoryStateException wrse) {
            return new InitRepositoryResponse(SourceTrackingResponse.ERROR);
        } finally {
            // Runs on every return, including the early OK for an existing repository, so writers
            // opened so far and the repository handle are released.
            MinerUtil.close(excludeFileWriter, versionFileWriter);
            if (repository != null) {
                repository.close();
            }
        }
    }
}
