/*
 * Builds a new map file from the chosen sources and targets. The constructor loads the map model
 * for the file into an edit domain. create() then adds the source entries and the target entries
 * to that domain's map operation, and writes the result to disk. Message handles become typed map
 * roots with unique names, while select statements and target map statements are renamed uniquely
 * and appended to the operation's block. createFile makes sure the parent folder exists, then runs
 * CreateFileOperation, which serializes the operation's resource as UTF-8 and creates the
 * workspace file from those bytes; failures are posted as errors and give false.
 */
package com.ibm.etools.mapping.wizards;

import com.ibm.etools.mapping.commands.MapRootHelper;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

public class MapFileCreationHelper {
	
	/**
	 * Text for error titles and progress messages; CreateFileOperation also reads it through its
	 * helper reference.
	 */
	private final ResourceBundle bundle;
	/**
	 * Holds the map operation that the add methods change and that CreateFileOperation later
	 * saves, so all of them work on one shared model.
	 */
	private final EditDomain domain;
	
	/**
	 * Only MessageHandle and SelectStatement elements are used; elements of any other type are
	 * skipped without notice.
	 */
	private final List sourceList;
	/**
	 * Only MessageHandle and AbstractTargetMapStatement elements are used; elements of any other
	 * type are skipped.
	 */
	private final List targetList;
	private final IFile fHandle;
	/**
	 * The same context is used to load the map model in the constructor and to run the
	 * file-creation operation.
	 */
	private final IRunnableContext runContext;
	

	public MapFileCreationHelper(
			IFile file, 
			List _sourceList,
			List _targetList,
			IRunnableContext context){
		super();
		
		domain = new EditDomain(file);
		
		try {
			// The model must be loaded before the add methods ask the domain for its map
			// operation; the three checked exceptions are caught here and do not leave the
			// constructor.
			domain.loadMapFile(context);
		} catch (InvocationTargetException e) {
		} catch (InterruptedException e) {
		} catch (IOException e) {
		}
		
		runContext = context;
		bundle = MappingPlugin.getInstance().getResourceBundle();
		
		sourceList = _sourceList;
		targetList = _targetList;
		fHandle = file;
	}
	
	/**
	 * Both add steps must finish before createFile, because the save writes whatever the map
	 * operation holds at that moment; the boolean from createFile is dropped, since failures have
	 * already been posted as errors.
	 */
	public void create(){
		addSourceMappableProxy();
		addTargetMappableProxy();
		
		createFile();
	}
	
	private void addSourceMappableProxy() {

		MapOperation mapOp = domain.getMapOperation();
		EList mapOpEParameters = mapOp.getEParameters();
		
		MapRootHelper helper = new MapRootHelper();
		for (Iterator it = sourceList.iterator(); it.hasNext();) {
			Object element = (Object) it.next();
			if(element instanceof MessageHandle) {
				MessageHandle libHandle = (MessageHandle) element;
				// The handle is put into the operation's resource contents, so it is saved in the
				// same map file as the root that refers to it.
				mapOp.eResource().getContents().add(libHandle);
				MsgSourceMapRoot mapSourceProxy = MsgFactory.eINSTANCE.createMsgSourceMapRoot();
				mapSourceProxy.setEType(libHandle);
				// The name is picked against the operation's map roots as they stand, before this
				// proxy joins the parameters, so each new root is checked against those added
				// earlier in the loop.
				String proxyRootName = helper
						.generateUniqueMapRootName(mapOp
								.getMapRoots(), mapSourceProxy);
				mapSourceProxy.setRootName(proxyRootName);
				mapOpEParameters.add(mapSourceProxy);
								
				
			} else if (element instanceof SelectStatement){
				SelectStatement selectStatement = (SelectStatement) element;
				String proxyRootName = helper.generateUniqueMapRootName(mapOp
						.getMapRoots(), selectStatement);
				// The select statement is renamed before the parser is built, because the ForEach
				// source below is parsed from this new name.
				selectStatement.setSelectName(proxyRootName);
				ForEachStatement forEachStatement = MaplangFactory.eINSTANCE.createForEachStatement();
				MappingExpressionParser exprParser = new MappingExpressionParser(proxyRootName);
				forEachStatement.setSource(exprParser.getExpression());
				// The ForEach goes inside the select's own block, and the select is then appended
				// to the operation's block, so one element adds one nested pair.
				selectStatement.getBlockContents().add(forEachStatement);
				
				mapOp.getBlockContents().add(selectStatement);
			}			
		}
	}
	
	/**
	 * Works like the source pass, except that each message handle also gets a target map statement
	 * bound to its new root.
	 */
	private void addTargetMappableProxy() {
		MapOperation mapOp = domain.getMapOperation();
		EList mapOpEParameters = mapOp.getEParameters();
		
		MapRootHelper helper = new MapRootHelper();
		for (Iterator it = targetList.iterator(); it.hasNext();) {
			Object element = (Object) it.next();
			if(element instanceof MessageHandle) {
				MessageHandle libHandle = (MessageHandle) element;
				mapOp.eResource().getContents().add(libHandle);
				MsgTargetMapRoot mapTargetProxy = MsgFactory.eINSTANCE.createMsgTargetMapRoot();
				mapTargetProxy.setEType(libHandle);
				String proxyRootName = helper.generateUniqueMapRootName(mapOp
						.getMapRoots(), mapTargetProxy);
				mapTargetProxy.setRootName(proxyRootName);
				mapOpEParameters.add(mapTargetProxy);
				
				MsgTargetMapStatement targetMapStatement = MsgFactory.eINSTANCE.createMsgTargetMapStatement();
				targetMapStatement.setMappable(mapTargetProxy);
				// The statement name is read back from the root, so the statement and the root
				// always carry the same unique name.
				targetMapStatement.setTargetMapName(mapTargetProxy.getRootName());
				mapOp.getBlockContents().add(targetMapStatement);				
			} else if (element instanceof AbstractTargetMapStatement){
				AbstractTargetMapStatement ats = (AbstractTargetMapStatement) element;
				if(ats != null){
					// The name is chosen against the existing target maps and the operation's
					// parameters, which by now include the source roots added by the first pass.
					String tmRootName = helper.generateUniqueTargetMapName(mapOp
							.getTargetMaps(), mapOp.getEParameters(), ats);
					ats.setTargetMapName(tmRootName);
					mapOp.getBlockContents().add(ats);
				}
			}
		}
	}
	
    /**
     * Returns true only when the creation operation ran without throwing; every failure path posts
     * one error and returns false.
     */
    private boolean createFile() {
    	IContainer container = fHandle.getParent();
    	
		if (! container.exists()) {
			try {
				// Creates any missing folders along the parent path, using a null progress
				// monitor, before the file itself is created.
				new ContainerGenerator(container.getFullPath())
						.generateContainer(new NullProgressMonitor());
			} catch (CoreException ce) {
				
				IStatus status = ce.getStatus();
				// A status with this code is reported with the status message alone; any other
				// code also passes the exception class name as an insert.
				if (status.getCode() == 272) {
					Object[] msgInserts1 = new Object[] {fHandle.getName() };
					Object[] msgInserts2 = new Object[] { status.getMessage() };
					
					UtilityPlugin
						.getInstance()
						.postError(813,
								bundle.getString("NewMapWizard.Exception.Create"), msgInserts1, msgInserts2, ce, status); //$NON-NLS-1$ 
				}
				else {
					Object[] msgInserts1 = new Object[] {fHandle.getName() };
					Object[] msgInserts2 = new Object[] {
							ce.getClass().getName(), status.getMessage() };
					
					UtilityPlugin
						.getInstance()
						.postError(814,
								bundle.getString("NewMapWizard.Exception.Create"), msgInserts1, msgInserts2, ce, status); //$NON-NLS-1$ 
				}
				
				return false;
			}
		}
		
        try {
            CreateFileOperation op = new CreateFileOperation(this, fHandle, domain);
            // With fork false the operation runs in the calling thread, and with cancelable false
            // the user cannot cancel it.
            runContext.run(false, false, op);
            return true;
        } catch (InvocationTargetException e) {
            // Exceptions thrown inside execute arrive wrapped, so the cause is unwrapped to choose
            // the message, using the same code split as the folder case.
            Throwable t = e.getTargetException();
            if (t instanceof CoreException) {
                IStatus status = ((CoreException) t).getStatus();
                if (status.getCode() == 272) {
                	Object[] msgInserts1 = new Object[] {fHandle.getName() };
					Object[] msgInserts2 = new Object[] { status.getMessage() };
					
					UtilityPlugin
						.getInstance()
						.postError(813,
								bundle.getString("NewMapWizard.Exception.Create"), msgInserts1, msgInserts2, e, status); //$NON-NLS-1$ 
                }
                else {
                	Object[] msgInserts1 = new Object[] {fHandle.getName() };
					Object[] msgInserts2 = new Object[] {
							t.getClass().getName(), status.getMessage() };
					
					UtilityPlugin
						.getInstance()
						.postError(814,
								bundle.getString("NewMapWizard.Exception.Create"), msgInserts1, msgInserts2, e, status); //$NON-NLS-1$ 
                }
            }
            else {
            	// For a cause that is not a CoreException there is no status, so the message
            	// inserts use its class name and message instead.
            	Object[] msgInserts1 = new Object[] { t.getClass().getName() };
				Object[] msgInserts2 = new Object[] { t.getClass().getName(),
						t.getMessage() };
				UtilityPlugin
					.getInstance()
					.postError(800, bundle.getString("NewMapWizard.Exception.Create"), msgInserts1, msgInserts2, e); //$NON-NLS-1$
            }
            return false;
            
        }
        catch (Exception e) {
            // Any other exception from run is reported in the same form as a non-Core cause.
            Object[] msgInserts1 = new Object[] { e.getClass().getName() };
			Object[] msgInserts2 = new Object[] { e.getClass().getName(),
					e.getMessage() };

			UtilityPlugin
				.getInstance()
				.postError(800,
						bundle.getString("NewMapWizard.Exception.Create"), msgInserts1, msgInserts2, e); //$NON-NLS-1$
			
            return false;
        }

    }
    
    /**
     * Creates a file.
     */
    public static class CreateFileOperation extends WorkspaceModifyOperation {
    	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		/**
		 * The file handle must not exist yet, because execute creates it rather than overwriting
		 * it.
		 */
		private IFile file;
        private EditDomain editDomain;
        /**
         * Gives access to the helper's resource bundle for the progress subtask text.
         */
        private final MapFileCreationHelper helper;

        /**
         * Construct a new file creation operation.
         * 
         * @param helper
         *            the owning helper
         * @param _file
         *            the file to create
         * @param _editDomain
         *            the edit domain whose resource is saved into the file
         */
        public CreateFileOperation(MapFileCreationHelper helper, IFile _file, EditDomain _editDomain) {
            this.helper = helper;
        	file = _file;
            editDomain = _editDomain;
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
         */
        protected void execute(IProgressMonitor monitor)
                throws InvocationTargetException, InterruptedException {
            // Saves the resource that holds the edit domain's map operation, so it includes the
            // handles and statements added by the helper.
            MapOperation mapOp = editDomain.getMapOperation();
            Resource res = mapOp.eResource();
            if (res != null && mapOp != null) {
                // The work is split into three equal steps: one when the subtask is set, one after
                // saving and one after creating the file.
                final int totalWork = 3000;
                monitor.beginTask("", totalWork); //$NON-NLS-1$
                monitor.subTask(helper.bundle.getString("MapEditor.monitor.saving")); //$NON-NLS-1$
                monitor.worked(1000);
                
                // The model is serialized to memory first, so file.create receives a complete
                // stream; an IOException is wrapped for createFile to unwrap.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try {
                	Map options = new HashMap();
                	// Passed as a save option so that the serialized bytes are written as UTF-8.
                	options.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
                    res.save(bos, options);

                } catch (IOException e) {
                    throw new InvocationTargetException(e);
                } finally {
                    // This is in a finally block, so the progress step is counted even when the
                    // save throws.
                    monitor.worked(1000);
                    try {
                        bos.close();
                    } catch (IOException e) {
                        // Ignore this.
                    }
                }

                ByteArrayInputStream bis = new ByteArrayInputStream(bos
                        .toByteArray());
                try {
                    // The force flag is true; a CoreException from create, such as when the file
                    // already exists, is wrapped in an InvocationTargetException.
                    file.create(bis, true, monitor);
                } catch (CoreException e) {
                    throw new InvocationTargetException(e);
                } finally {
                    monitor.worked(1000);
                    try {
                        bis.close();
                    } catch (IOException e) {
                        // Ignore this.
                    }
                }

                monitor.done();
            }
        }
    }

}
