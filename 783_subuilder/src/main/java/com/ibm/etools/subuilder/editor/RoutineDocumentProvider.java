/*
 * Supplies the text and annotation model for a routine editor by loading an RLRoutine, either from
 * a workspace file that holds an XMI model or from a RoutineInput. For Java stored procedures the
 * text is generated CREATE PROCEDURE DDL; otherwise it is the body of the routine's single source.
 * Saving copies the document text into the first source, parses it to update the procedure or UDF
 * model, then persists the routine, saving the original schema first if the routine's schema
 * changed. The document, routine and resource fields are set while loading and then read by
 * saving, the annotation model and the change adapter.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.db2.tools.dev.dc.cm.ComponentMgr;
import com.ibm.db2.tools.dev.dc.cm.cg.SPCodeMgr;
import com.ibm.db2.tools.dev.dc.cm.cg.SPCodeMgrFactory;
import com.ibm.db2.tools.dev.dc.cm.mgr.EditMgr;
import com.ibm.db2.tools.dev.dc.cm.model.ModelFactory;
import com.ibm.db2.tools.dev.dc.cm.parser.ProcedureInfo;
import com.ibm.db2.tools.dev.dc.cm.parser.UDFInfo;
import com.ibm.db2.tools.dev.dc.mri.MsgResources;
import com.ibm.debug.spd.editor.DebuggerMarkerAnnotationModel;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rlogic.RLSource;
import com.ibm.etools.rlogic.RLStoredProcedure;
import com.ibm.etools.rlogic.RLUDF;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.subuilder.SUBuilderPersistence;
import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.util.SUBuilderUtilityImpl;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.text.AbstractDocument;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.AnnotationModel;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.WorkbenchPart;
import org.eclipse.ui.texteditor.AbstractDocumentProvider;
import org.eclipse.ui.texteditor.ResourceMarkerAnnotationModel;

public class  RoutineDocumentProvider extends AbstractDocumentProvider {

  protected Document document;
  protected Resource xmiResource;
  protected IResource resource;
  protected IAnnotationModel annModel;
  protected RLRoutine routine;
  /**
   * Code manager whose getCreateProcedureDDL produces the text shown for Java procedures, both on
   * load and when the adapter regenerates it.
   */
  protected SPCodeMgr cm = SPCodeMgrFactory.getSPCodeMgr(0);
  /**
   * Schema the routine belonged to when loaded or last saved; doSaveDocument compares it with the
   * current schema to tell whether the routine moved.
   */
  protected RDBSchema originSchema;
  /**
   * Set to true only when the input is a FileEditorInput; isModifiable and isReadOnly both read
   * it.
   */
  protected boolean bModifiable = false;
  protected RoutineEditor editor;

  public RoutineDocumentProvider(RoutineEditor _editor) {
    editor = _editor;
  }
    
  protected IDocument createDocument(Object input) throws CoreException {
  try { 
		// A null input leaves bModifiable as it was.
		if (input != null)
		{
			if( input instanceof FileEditorInput) {
				bModifiable = true;
			}
			else
			{
				bModifiable = false;
			}    	
		}
      
    String str = inputToStringHelper(input);
    document = new Document(str);

    // If no routine was ever found, routine is null here, the exception is logged, and the already
    // created document is still returned.
    originSchema = routine.getSchema();
  }
  catch (Exception e) {
          SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, IStatus.OK, e.getMessage(), e);
  }
      
    return document;
  }	

  public IDocument setDocument(Object input) throws CoreException { 
    try {
      // The new text is built first, and then the existing document object is overwritten rather
      // than replaced, so anything holding that document keeps seeing current text between the
      // about-to-be-replaced and replaced events.
      AbstractDocument newDocument = new Document(inputToStringHelper(input));
      fireElementContentAboutToBeReplaced(input);
      document.set(newDocument.get());
      fireElementContentReplaced(input);
    }
    catch (Exception e) {
    	SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, IStatus.OK, e.getMessage(), e);
    }
    return document;
  }


 /**
  * Ignores the input and returns whatever createAnnotationModel built last, or null if it has not
  * run.
  */
 public IAnnotationModel getAnnotationModel(Object input) {
        return annModel;
    }

  private String inputToStringHelper(Object input) {
    try {
      if (input instanceof FileEditorInput){
        resource = ((FileEditorInput)input).getFile();
	String str = resource.getFullPath().toOSString();
       
	// The full path starts with a separator, so dropping it and normalising backslashes gives a
	// relative URI, e.g. "\Proj\sp\P1.xmi" becomes "Proj/sp/P1.xmi".
	str = str.substring(1);
	str = str.replace('\\','/');
			// Load the resource using the resource set of SUBuilder plug-in
	xmiResource = SUBuilderPlugin.getPlugin().getResourceSet().createResource(URI.createURI(str));
	
	EPackage rlPack = (EPackage) SUBuilderPlugin.getPlugin().getRLogicPackage();
	// Takes an RLRoutine from the resource contents; if there is none, the text is empty and
	// routine keeps its previous value.
	EObject obj = (EObject) EcoreUtil.getObjectByType(xmiResource.getContents(), rlPack.getEClassifier("RLRoutine"));
	if (obj == null) return "";
	routine = (RLRoutine)obj;
	
	// A non-Java routine without a source body gets its source through the edit action
	if (!routine.getLanguage().equalsIgnoreCase("Java") && 
	     ( ((List)routine.getSource()).size() < 1 ||
	         (RLSource) ((List)routine.getSource()).get(0) == null ||
	         ((RLSource) ((List)routine.getSource()).get(0)).getBody() == null ))
	{
	  RLDBConnection rlCon = null;
	  rlCon = routine.getSchema().getDatabase().getRlCon();
	  
	  // A connection is opened only when no live one exists and the utility reports that the
	  // source must be fetched from the database.
	  if ((rlCon == null || rlCon.getRDBConnection() == null) && SUBuilderUtilityImpl.needToGetSource(routine))
	  {
	    SUBuilderUtilityImpl.getRDBConnection(null,
	                    routine.getSchema().getDatabase());
	  }
	  ((SUBuilderEditMgr)EditMgr.getInstance()).setWorkbenchPage(((IWorkbenchSite)((WorkbenchPart)getEditor()).getSite()).getPage());
	  ((SUBuilderEditMgr)EditMgr.getInstance()).setRoutineEditor(getEditor());
	  // The edit manager receives the page and editor before EDIT_OBJECT is dispatched, so the
	  // action can work with this editor.
	  ComponentMgr.getInstance().processAction("EDIT_OBJECT", routine);
	}
	String str2 = "";
	
	if( routine instanceof RLStoredProcedure)
	{
	  ((RLStoredProcedure)routine).eAdapters().add(this.new RoutineDocumentAdapter());
	  if (routine.getLanguage().equalsIgnoreCase("Java")){
            RLStoredProcedure proc = (RLStoredProcedure)routine;
            RLDBConnection rlCon = routine.getSchema().getDatabase().getRlCon();
            str2 = cm.getCreateProcedureDDL(rlCon, proc);
	  }
	  else {	  	  
	    // Only a routine with exactly one source shows text; zero or several sources give an empty
	    // document.
	    if(((List)routine.getSource()).size() == 1)
	    {	    	
		RLSource source = (RLSource) ((List)routine.getSource()).get(0);
		source.eAdapters().add(this.new RoutineDocumentAdapter());
		str2 = source.getBody();
	    }
	  }
	}
	else if (routine instanceof RLUDF)
	{
	  // UDFs get the body of a single source but no adapter, so model changes do not refresh their
	  // text.
	  if(((List)routine.getSource()).size() == 1)
	    str2 = ((RLSource)((List)routine.getSource()).get(0)).getBody();
	}
	return str2;
      } else if ( input instanceof RoutineInput) {
        this.routine = ((RoutineInput)input).getRoutine();
        String inputStr = "";
        if (routine.getLanguage().equalsIgnoreCase("Java"))
        {
          RLDBConnection rlCon = null;
          rlCon = routine.getSchema().getDatabase().getRlCon();
		   return cm.getCreateProcedureDDL(rlCon, (RLStoredProcedure)routine);	    
        }
        else
        {
	  // Here the text comes from the input's storage rather than the model; the routine's own
	  // resource is kept as xmiResource.
	  xmiResource = routine.eResource();
	  try { 
		InputStream is = (((RoutineInput)input).getStorage()).getContents(); 
		// The buffer is sized by available() and filled with one read, then decoded with the
		// platform default charset.
		int l = is.available();
 		byte [] buf = new byte[l];
		is.read(buf, 0, l);
		inputStr = new String(buf);
	  }
	  catch (Exception e) {
              SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, IStatus.OK, e.getMessage(), e);
	  }
	  return inputStr;
	}
      } 
    }
    catch (Exception e) {
    	SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, IStatus.OK, e.getMessage(), e);
    }
    // Reached for any other input type or after a logged exception, giving an empty document.
    return "";
  }
    
  /**
   * Errors are logged and shown in a dialog instead of being rethrown, so the caller sees no
   * exception from a failed save.
   */
  protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite) throws CoreException {
    try {
      updateSource(routine);
      
      SUBuilderPersistence sp = new SUBuilderPersistence();
      // Save the schema and the schema's parent first
      if (originSchema != null && originSchema != routine.getSchema())
      {
        // The old schema is saved before the routine, then originSchema is updated so the next
        // save does not repeat this step.
        sp.saveSchema(originSchema, routine);
        originSchema = routine.getSchema();
      }
        
      sp.save(routine);
    }
    catch (Exception e) {
            SUBuilderPlugin.getPlugin().writeLog(IStatus.ERROR, IStatus.OK, e.getMessage(), e);
        MessageDialog.openError(new Shell(), MsgResources.get(132),e.getMessage());
    }
 }

  /**
   * Writes the editor text into the routine's first source, creating one when the list is null or
   * empty, then parses the routine so the model matches the edited text.
   */
  private void updateSource(RLRoutine _routine)
  {
    RLSource source = null;
    if (_routine.getSource() == null || ((List)_routine.getSource()).isEmpty())
      source = ModelFactory.getInstance().createSource(_routine);
    else
      source = (RLSource) ((List)_routine.getSource()).get(0);
    
    source.setBody(getDocument().get());
    
    // Update the model from the edited source
    Vector procedures = (Vector) ParserUtil.parse(_routine, true);
    if (_routine instanceof RLStoredProcedure)
    {
      updateSPModel(procedures);
    }
    else if (_routine instanceof RLUDF)
    {
      updateUDFModel(procedures);
    }
  }

  /**
   * Entries with an empty routine name are skipped; every entry is cast to ProcedureInfo without a
   * type check.
   */
  private void updateSPModel(Vector procedures)
  {
    ProcedureInfo pi = null;
    for (Iterator it = procedures.iterator(); it.hasNext(); )
    {
      pi = (ProcedureInfo) it.next();
      if (!pi.getRoutineName().equals(""))
        pi.updateModel((RLStoredProcedure) routine);
    }
  }
  /**
   * Unlike the procedure loop, entries that are not UDFInfo are skipped.
   */
  private void updateUDFModel(Vector udfs)
  {
    Object obj;
    UDFInfo ui = null;
    for (Iterator it = udfs.iterator(); it.hasNext(); )
    {
      obj = it.next();
      if (obj instanceof UDFInfo)
      {
        ui = (UDFInfo) obj;
        if (!ui.getRoutineName().equals(""))
          ui.updateModel((RLUDF) routine);
      }
    }
  }  
  /** No runnable context: document operations run in the calling thread. */
  protected org.eclipse.jface.operation.IRunnableContext getOperationRunner(IProgressMonitor monitor) {
    return null;
  }

  /**
   * Returns 0 for every element, as getModificationStamp does, so the two stamps never differ.
   */
  public long getSynchronizationStamp(Object element) {
    return 0;
  }

  /**
   * File inputs get a debugger-aware marker model on the file; other inputs use the last loaded
   * workspace resource if there is one, else a plain in-memory model.
   */
  protected IAnnotationModel createAnnotationModel(Object element) throws CoreException {
    if (element instanceof FileEditorInput)
    {
      annModel = new DebuggerMarkerAnnotationModel (((FileEditorInput)element).getFile(),
                    ((FileEditorInput)element).getFile().getName());
    }
    else 
    {
      if (resource != null)
        annModel = new ResourceMarkerAnnotationModel(resource);
      else 
        annModel = new AnnotationModel();
    }
    return annModel;
  }

  public long getModificationStamp(Object element) {
    return 0;
  }

  /**
   * No element is ever reported as deleted.
   */
  public boolean isDeleted(Object element) {
    return false;
  }

  public boolean isModifiable(Object element) {
    return bModifiable;
  }

  public boolean isReadOnly(Object element) {
    return !bModifiable;
  }

 public IDocument getDocument() {
	return document; 
 }
 
 public RLRoutine getRoutine() {
   return routine;
 }
 
 public void setEditor(RoutineEditor _editor) {
   editor = _editor;
 }
 
 public RoutineEditor getEditor() {
   return editor;    
 }
 
 /**
  * Listens on a procedure and its source so that SET changes to a Java procedure's model rewrite
  * the editor text with fresh DDL.
  */
 class RoutineDocumentAdapter implements Adapter
 {
   public void notifyChanged(Notifier notifier, int eventType, EObject feature, java.lang.Object oldValue, java.lang.Object newValue, int idx)
   {
     
   }
  public void notifyChanged(Notification notification)
  {
    switch(notification.getEventType())
    {
     // Only SET events are handled; the document is overwritten directly, without the provider's
     // replace events, and any exception is silently dropped.
     case Notification.SET:     
        // Regenerate the DDL of a Java procedure when the model changes
        if (routine.getLanguage().equalsIgnoreCase("Java")){
          try {
            RLDBConnection rlCon = routine.getSchema().getDatabase().getRlCon();
            String str2 = cm.getCreateProcedureDDL(rlCon, (RLStoredProcedure)routine);
            ((AbstractDocument)document).set(str2);
          }
          catch (Exception e)
          {}
	}
		break;
     }
   }
   
   /**
    * Reports true only when the type argument is itself an RLRoutine instance.
    */
   public boolean isAdapterForType(java.lang.Object type)
   {
    if (type instanceof RLRoutine)
      return true;
    else return false;
   }
   /**
    * The target is not stored, so getTarget returns null.
    */
   public void setTarget(Notifier newTarget) {}
   public Notifier getTarget() { return null; }
 }
    

  /**
   * Walks the contents of every resource in the SQL model resource set and assigns each RLRoutine
   * it meets to routine, leaving the last one found.
   */
  private void printResourceSet() {
      
  Iterator iterator = SQLModelPlugin.getResourceSet().getResources().iterator();
  while (iterator.hasNext()){ 
    List list = ((Resource)iterator.next()).getContents();
    
    Iterator iterator2 = list.iterator();	  
    Object obj = null;
    while (iterator2.hasNext()){
      if ((obj = iterator2.next()) instanceof RLRoutine){
    	routine = (RLRoutine)obj;
      }

    }
  }
  }	
}
