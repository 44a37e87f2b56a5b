/*
 * Keeps a list of open SystemTextEditors and, while the autosave preference is on, runs a daemon
 * thread that sleeps for the configured interval and then runs a job writing each dirty editor's
 * whole document as UTF-8 into a copy of its workspace path under the plugin state location's
 * autosave folder. After each write the file's current timestamp is recorded in a properties file,
 * so isAutosaveStale can later tell whether the source changed after the backup was taken. Part
 * listeners on every workbench page drop closed editors, delete their backups and stop the thread
 * once none remain. Use getInstance, because it also sets the backup root.
 */
package com.ibm.etools.systems.editor.internal;

import com.ibm.etools.systems.editor.ISystemEditor;
import com.ibm.etools.systems.editor.SystemEditorPlugin;
import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.etools.systems.editor.SystemTextEditor;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPageListener;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * The SystemAutosaveController controls the saving of an editor buffer to the local workspace.
 * It runs on an interval taken from the autosave frequency preference.
 */
public class SystemAutosaveController
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2005."; //$NON-NLS-1$
    /**
     * Created lazily by getInstance, which is also the only place _root is set.
     */
    private static SystemAutosaveController _inst;
    
    /**Root of path to store editor backups*/
    private String _root;
    
    /**
     * Sleep interval in milliseconds, converted from the minutes preference by setFrequency.
     */
    private int    _frequency;
    /**
     * Maps a workspace full path string to the timestamp, as a decimal string, that the file had
     * when its backup was last written; loaded lazily by getTimetsamps and written by
     * saveTimestamps.
     */
    private Properties _timestamps;
    
    /**Contains all the open SystemTextEditors that are enabled for autosave.*/
    private List _editors = new ArrayList(10);
    
    /**
     * Non-null only while the daemon is running; startDaemon checks it so a second thread is not
     * started, and stopDaemon sets it back to null.
     */
    private AutosaveThread _thread;
    /**
     * Built once and reused, so stopDaemon removes the same instance that startDaemon added.
     */
    private IPartListener  _partListener;
    private IPageListener _pageListener;
    
    /**
     * Job that the daemon thread schedules each interval; it backs up dirty editors and then
     * persists the timestamp table.
     */
    class AutosaveJob extends Job
    {
        
        public AutosaveJob()
        {
            super(SystemEditorResources.AUTOSAVE_JOBNAME);
        }
        
        protected IStatus run(IProgressMonitor monitor)
        {
            // Total work is the editor count, but only dirty editors report worked(1), so a run
            // with clean editors finishes without reaching the total.
            monitor.beginTask("", _editors.size()); //$NON-NLS-1$
            
            String taskname = SystemEditorResources.AUTOSAVE_PROGRESS;
            
            for (int i = 0; i < _editors.size(); i++)
            {
                SystemTextEditor editor = (SystemTextEditor)_editors.get(i);
                
                // Clean editors are skipped and their existing backup is left as it is.
                if (editor.isDirty())
                {
                    SystemEditorPlugin.logInfo("Autosave of " + editor.getTitle() + " started."); //$NON-NLS-1$ //$NON-NLS-2$
                    monitor.subTask(SystemMessage.sub(taskname, "%1", editor.getPartName())); //$NON-NLS-1$                   
                    autosave(editor);
                    monitor.worked(1);
                    
                    SystemEditorPlugin.logInfo("Autosave of " + editor.getTitle() + " completed."); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
            
            // The timestamp table is written once per run, after every editor has been handled,
            // rather than after each backup.
            saveTimestamps();
            monitor.done();
            return Status.OK_STATUS;
        }
        
        /**
         * Only editors on a FileEditorInput are backed up; any other input is skipped without
         * logging.
         */
        private void autosave(SystemTextEditor editor)
        {
            IEditorInput editorInput = editor.getEditorInput();
            
            if (editorInput instanceof FileEditorInput)
            {
                try
                {
                    IFile file = ((FileEditorInput)editorInput).getFile();
                    File outFile = getBackupFile(file);
                    // mkdirs builds the mirrored folder chain, for example autosave/Proj/src,
                    // before the file is opened.
                    File parentFile = outFile.getParentFile(); //Get directory of new file
                    if (!parentFile.exists())
                        parentFile.mkdirs();
                    
                    // Autoflush is on and the backup is always written as UTF-8, whatever encoding
                    // the source file uses.
                    PrintStream out = new PrintStream(new BufferedOutputStream(new FileOutputStream(outFile)), true, "UTF-8"); //$NON-NLS-1$
                    
                    String line = editor.getDocumentProvider().getDocument(editor.getEditorInput()).get();
                    out.print(line);
                    
                    // The timestamp is recorded only after the write and close succeed; any
                    // exception above jumps to the catch and leaves the old entry.
                    out.close();
                    
                    //Update timestamp
                    getTimetsamps().setProperty(file.getFullPath().toString(), String.valueOf(getTimestamp(file)));
                }
                catch (Exception e)
                {
                    // A failure for one editor is logged and the loop moves on to the next editor.
                    SystemEditorPlugin.logError("Error autosaving " + editor.getTitle(), e); //$NON-NLS-1$
                }
            }
        }
    }
    
    class AutosaveThread extends Thread 
    {   
        /**
         * A single job instance is reused; schedule followed by join keeps runs from overlapping.
         */
        AutosaveJob job = new AutosaveJob();
        
        public AutosaveThread() 
        {
            //-- Initialize thread...
            super("Autosave Thread"); //$NON-NLS-1$
            // Daemon thread, so it does not keep the JVM running at shutdown.
            setDaemon(true);
        } // end-constructor
        
        public void run() 
        {
            while (true)
            {
                try
                {
                    // With a preference of 5 minutes this sleeps 300000 ms; an interrupt during
                    // the sleep is caught by the outer handler and ends the thread.
                    sleep(_frequency);
                    
                    try
                    {
                        job.schedule();
                        // An interrupt while waiting for the job is only logged and the loop goes
                        // on; only an interrupt during sleep stops the thread.
                        job.join();
                    }
                    catch (InterruptedException e)
                    {
                        SystemEditorPlugin.logError("Exception while autosaving", e); //$NON-NLS-1$
                    }
                }
                catch (InterruptedException e)
                {
                    break;
                }
            }
        }//end-run         
    }//endclass
    
    private SystemAutosaveController()
    {
        // The preference holds minutes; setFrequency converts them to milliseconds.
        setFrequency(SystemEditorPlugin.getDefault().getPreferenceStore().getInt("com.ibm.etools.systems.editor.autosaveFreq")); //$NON-NLS-1$
    }
    
    /**
     * Synchronized so only one instance is built; the root is the state location plus "autosave"
     * and a trailing separator, so getBackupFile can append a workspace path directly.
     */
    public static synchronized SystemAutosaveController getInstance()
    {
        if (_inst == null)
        {
            _inst = new SystemAutosaveController();
            StringBuffer buffer = new StringBuffer(SystemEditorPlugin.getDefault().getStateLocation().toOSString());
            buffer.append(File.separatorChar);
            buffer.append("autosave"); //$NON-NLS-1$
            buffer.append(File.separatorChar);
            _inst._root = buffer.toString(); 
        }
        return _inst;
    }
    
    public synchronized void addEditor(SystemTextEditor editor)
    {
    	// Null editors and editors already in the list are ignored, so each editor is tracked
    	// once.
    	if (editor == null)
    		return;
    	
        if (!_editors.contains(editor))
        {
            _editors.add(editor);
            
            // startDaemon does nothing if the thread is already running or the autosave preference
            // is off.
            startDaemon(editor.getEditorSite().getPage());
        }
    }

    /**
     * Return the file we'd be using to store the autosave data on disk.
     * The file and its folders are not created.
     */
    public File getBackupFile(IFile file)
    {
        // The workspace full path, such as /Proj/src/a.c, is appended to the root, so backups
        // mirror the project layout.
        return new File(_root + file.getFullPath());
    }
    
    /**
     * Notifies the controller that the given editor's buffer is no longer being backed up.
     * The controller will remove all stored data associated with this editor if a backup exists.
     * @param editor
     */
    public void deleteBackup(SystemTextEditor editor)
    {
        IEditorInput editorInput = editor.getEditorInput();
        
        // Editors on any input other than FileEditorInput have no backup, so nothing is done for
        // them.
        if ((editorInput != null) && (editorInput instanceof FileEditorInput))
        {
            deleteBackup(((FileEditorInput)editorInput).getFile());
        }
    }
    
    /**
     * Deletes the backup and then any folders it leaves empty; the timestamp entry is removed and
     * the table saved only when a backup file existed.
     */
    public void deleteBackup(IFile file)
    {
        if (file != null)
        {
            File backup = getBackupFile(file);
            
            if (backup != null && backup.exists())
            {
                try
                {
                    backup.delete();
                    
                    //Walk back up the tree checking for now empty directories
                    backup = backup.getParentFile();
                    
                    // For root/Proj/src/a.c, after a.c is deleted, src and then Proj are removed
                    // while empty, stopping at the folder named autosave.
                    while (shouldDeleteBackup(backup))
                    {
                        backup.delete();
                        backup = backup.getParentFile();
                    }
                }
                catch (Exception e)
                {
                    SystemEditorPlugin.logError("Error deleting autosave backup: ", e); //$NON-NLS-1$
                }
                
                // Runs even if deletion threw, so the entry is dropped whenever a backup existed.
                getTimetsamps().remove(file.getFullPath().toString());
                saveTimestamps();
            }
        }
    }

    /**
     * File.list returns null for a non-directory or unreadable path, which gives false; a folder
     * named "autosave" is never removed.
     */
    private boolean shouldDeleteBackup(File backup)
    {
        if (backup != null && backup.list() != null)
        {
            //If the backup is a folder and it's empty then delete it.
            //But don't delete the root folder even if it is empty.
            return backup.list().length == 0 && !"autosave".equals(backup.getName()); //$NON-NLS-1$
        }
        
        return false;
    }

    /**
     * With autosave on and no thread, all open editors are collected and the daemon started; on
     * with a thread, only the frequency changes; off with a thread, the daemon stops and every
     * backup is deleted; off with no thread, only the frequency changes.
     */
    public void applyPreferenceUpdates(boolean autosave, int freq)
    {
        if (_thread == null || autosave)
        {
            if (_thread == null && autosave)
            {
                //Autosave is starting. Find all open editors
                _editors = getOpenSystemTextEditors();
                
                // startDaemon reads the stored preference again, so it starts only if that
                // preference is already true.
                if (_editors.size() > 0)
                    startDaemon(((SystemTextEditor)_editors.get(0)).getEditorSite().getPage());
            }
        }
        else
        {
            //Autosave is stopping. Clean up all backups.
            stopDaemon();
            
            for (int i = 0; i < _editors.size(); i++)
            {
                deleteBackup((SystemTextEditor)_editors.get(i));
            }
            _editors.clear();
        }
        
        // A sleep already in progress keeps the old interval; the new value applies from the next
        // sleep.
        setFrequency(freq);
    }
    
    private void setFrequency(int minutes)
    {
        // For example 10 minutes gives 600000 ms.
        _frequency = minutes * 60000; //Minutes to Milliseconds
    }
    
    private synchronized void startDaemon(IWorkbenchPage page)
    {
        //Start the thread daemon if there isn't one already
        if (_thread == null && SystemEditorPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.systems.editor.autosave")) //$NON-NLS-1$
        {
            _thread = new AutosaveThread();
            _thread.start();
            
            //Register listeners to know when the editor closes
            IPartListener listener = getPartListener();
            // The part listener goes on every page existing now; the page listener added below
            // covers pages opened later in these windows.
            List pages = getWorkbenchPages();
            
            for (int i = 0; i < pages.size(); i++)
            {
                ((IWorkbenchPage)pages.get(i)).addPartListener(listener);
            }
            
            IWorkbench workbench = PlatformUI.getWorkbench();
            IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
            
            for (int i =0; i < windows.length; i++)
            {
                // Only windows open at this moment get the page listener.
                windows[i].addPageListener(getPageListener());
            }
        }
    }
    
    private IPartListener getPartListener()
    {
        if (_partListener == null)
        {
            // Built once and shared by every page, so stopDaemon can remove it by identity.
            _partListener = new IPartListener()
            {
                public void partActivated(IWorkbenchPart part) {}
                public void partBroughtToTop(IWorkbenchPart part) {}
                public void partClosed(IWorkbenchPart part)
                {
                    // Handles either the editor itself or an ISystemEditor wrapping one;
                    // List.remove returns true only if the editor was tracked, so untracked parts
                    // are ignored.
                    if ((part instanceof SystemTextEditor && _editors.remove(part)) ||
                      (part instanceof ISystemEditor && _editors.remove(((ISystemEditor)part).getSystemTextEditor())))
                    {
                        // The thread stops as soon as the last tracked editor closes.
                        if (_editors.isEmpty())
                        {
                            stopDaemon();
                        }
                        
                        //Delete the backup
                        if (part instanceof SystemTextEditor)
                        {
                            deleteBackup((SystemTextEditor)part);
                        }
                        else if (part instanceof ISystemEditor)
                        {
                            if (((ISystemEditor)part).getSystemTextEditor() instanceof SystemTextEditor)
                            {
                                deleteBackup((SystemTextEditor)((ISystemEditor)part).getSystemTextEditor());
                            }
                        }
                    }
                }//end partClosed
                public void partDeactivated(IWorkbenchPart part){}
                public void partOpened(IWorkbenchPart part){}
            };
        }
        
        return _partListener;
    }
    
    private IPageListener getPageListener()
    {
        if (_pageListener == null)
        {
            _pageListener = new IPageListener()
            {
                public void pageActivated(IWorkbenchPage page) {}
                public void pageClosed(IWorkbenchPage page) {}
                public void pageOpened(IWorkbenchPage page)
                {
                    // Newly opened pages get the same part listener so their editor closes are
                    // seen.
                    page.addPartListener(getPartListener());
                }
            };
        }
        
        return _pageListener;
    }
    
    /**
     * Removes the part listener from all pages, interrupts the thread and waits up to one second;
     * _thread is cleared even if the thread has not ended by then.
     */
    private synchronized void stopDaemon()
    {
        IPartListener listener = getPartListener();
        List pages = getWorkbenchPages();
        
        for (int i = 0; i < pages.size(); i++)
            ((IWorkbenchPage)pages.get(i)).removePartListener(listener);
        
        if (_thread != null)
        {
            _thread.interrupt();
            try
            {
                _thread.join(1000);
            }
            catch (InterruptedException e)
            {
                SystemEditorPlugin.logError("SystemAutosaveController.applyPreferenceUpdates: Exception waiting for thread to join", e); //$NON-NLS-1$
            }
            
            _thread = null;
        }
    }
    
    /**
     * Flattens the pages of every workbench window into one list.
     */
    private List getWorkbenchPages()
    {
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
        List pageList = new ArrayList(5);
        
        for (int i = 0; i < windows.length; i++)
        {
            IWorkbenchPage[] pages = windows[i].getPages();
            for (int x = 0; x < pages.length; x++)
            {
                pageList.add(pages[x]);
            }
        }
        
        return pageList;
    }
    
    private List getOpenSystemTextEditors()
    {
        List editorList = new ArrayList(5);
        List pages = getWorkbenchPages();
        
        for (int x = 0; x < pages.size(); x++)
        {
            IEditorReference[] editorRefs = ((IWorkbenchPage)pages.get(x)).getEditorReferences();
            if (editorRefs != null)
            {
                for (int refsIdx = 0; refsIdx < editorRefs.length; refsIdx++)
                {
                    // getEditor(false) does not restore editors, so editors not yet created return
                    // null and are skipped.
                    IEditorPart editor = editorRefs[refsIdx].getEditor(false);
                    if (editor != null && editor instanceof SystemTextEditor)
                        editorList.add(editor);
                }
            }
        }
        
        return editorList;
    }
    
    /**
     * Returns the timestamps, first loading the timestamp file if necessary.
     */
    private Properties getTimetsamps()
    {
        // On first use an empty table is created and filled from the file if it exists; if reading
        // fails the file is deleted and the table stays empty, so the next save writes a fresh
        // copy.
        if (_timestamps == null)
        {
            _timestamps = new Properties();
            File file = new File(_root + "timestamps.properties"); //$NON-NLS-1$
            
            if (file.exists())
            {
                try
                {
                    _timestamps.load(new FileInputStream(file));
                }
                catch (IOException e)
                {
                    SystemEditorPlugin.logError("Error reading timestamps file ", e); //$NON-NLS-1$
                    //Since we couldn't read it delete it and the next save will write out a fresh copy
                    file.delete();
                }
            }
        }
        
        return _timestamps;
    }
    
    private void saveTimestamps()
    {
        // Nothing is written when the table was never loaded; otherwise the whole file is
        // rewritten, and if the folder is missing the IOException is only logged.
        if (_timestamps != null)
        {
            File file = new File(_root + "timestamps.properties"); //$NON-NLS-1$
            
            try
            {
                FileOutputStream out = new FileOutputStream(file);
                _timestamps.store(out, "Remote Systems LPEX Editor autosave timestamps"); //$NON-NLS-1$
                out.close();
            }
            catch (IOException e)
            {
                SystemEditorPlugin.logError("Error saving timestamps file ", e); //$NON-NLS-1$
            }
        }
    }

    private long getTimestamp(IFile file)
    {
        // Files in the RemoteSystemsTempFiles project use the remote timestamp stored in their
        // properties; any other file uses its workspace modification stamp.
        if (file.getProject().getName().equals("RemoteSystemsTempFiles")) //$NON-NLS-1$
        {
             //If this is a temp file get the timestamp from the properties stored on it.
             SystemIFileProperties properties = new SystemIFileProperties(file);
             
             return properties.getRemoteFileTimeStamp();
        }
        
        //The file is in the local workspace so we can get the modification stamp directly.
        return file.getModificationStamp();
    }
    
    public boolean isAutosaveStale(IFile file)
    {
        // A missing entry is logged and treated as not stale; otherwise any difference counts, for
        // example stored "1000" against a current 1200 returns true.
        String storedTimestamp = getTimetsamps().getProperty(file.getFullPath().toString());
        
        if (storedTimestamp == null)
        {
            SystemEditorPlugin.logError("SystemAutosaveController: stored timestamp not found for file: " + file.getFullPath()); //$NON-NLS-1$
            return false;
        }
        
        long currentTimestamp = getTimestamp(file);
        
        if (currentTimestamp != Long.parseLong(storedTimestamp))
        {
            return true;
        }
        
        return false;
    }
}
