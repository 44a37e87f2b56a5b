/*
 * Creates and deletes annotation markers on workspace resources and wraps each new marker in an
 * Annotation. It also moves lists of annotations to and from a companion file named after the
 * target plus ".annotate". Saving and loading hand off to SaveAnnotationOperation and
 * ExtractAnnotationOperation, and each runs at once with a NullProgressMonitor. Failures are
 * printed, and callers learn of them only through a null result or a silent return.
 */
package com.ibm.etools.pattern.capture.annotation.core.model;

import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotation;
import com.ibm.etools.pattern.capture.annotation.core.runnable.ExtractAnnotationOperation;
import com.ibm.etools.pattern.capture.annotation.core.runnable.SaveAnnotationOperation;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Annotation info in model is annottion marker info OO wrapped in an annotation object.
 * Annotation info in storage is IResource annotation file whose name is movInResource.name + ".annotate"
 */
public class AnnotationOperationProvider {
	
		public static final String copyright =
        "Licensed Material - Property of Example Corp " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Corp. 2010 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		
		public AnnotationOperationProvider(){
			
		}
		
		/**
		 * Creates one marker of the annotation marker type on targetResource and copies all six
		 * arguments into its attributes, so the returned Annotation reads them back from the
		 * marker. A CoreException from creation or from any attribute write gives null. A marker
		 * created before a later write fails is not deleted here.
		 */
		public IAnnotation addAnnotation(String povName, String povDefault, String povType, boolean povRequired,
				IResource targetResource, Object annotationPointer, String annotationLabel){
			try{
				IMarker annotationMarker = targetResource.createMarker("com.ibm.etools.patterns.capture.annotationMarker");
				annotationMarker.setAttribute("com.ibm.etools.patterns.capture.annotationMarker.attr.povName", povName);
				annotationMarker.setAttribute("com.ibm.etools.patterns.capture.annotationMarker.attr.povDefault", povDefault);
				annotationMarker.setAttribute("com.ibm.etools.patterns.capture.annotationMarker.attr.povRequired", povRequired);
				annotationMarker.setAttribute("com.ibm.etools.patterns.capture.annotationMarker.attr.povType", povType);
				annotationMarker.setAttribute("com.ibm.etools.patterns.capture.annotationMarker.attr.annotationPointer", annotationPointer);
				annotationMarker.setAttribute("com.ibm.etools.patterns.capture.annotationMarker.attr.annotationLabel", annotationLabel);
				Annotation result = new Annotation();
				result.setMarker(annotationMarker);
				result.setTargetResource(targetResource);
				return  result;
			}catch(CoreException ce){
				ce.printStackTrace();
			}
			return null;
		}
		
		/**
		 * Deleting the backing marker is the whole removal; a CoreException is printed and
		 * swallowed.
		 */
		public void removeAnnotation(IAnnotation anno){
			try{
				anno.getMarker().delete();
			}catch(CoreException ce){
				ce.printStackTrace();
			}
		}

		/**
		 * The annotation file handle is found, and created empty if needed, before the save runs.
		 * For a target that is not an IFile the handle is null and is passed to the operation as
		 * it is.
		 */
		public void serializeAnnotation(IResource target, List<IAnnotation> annotations){
			try{
				IProgressMonitor pm = new NullProgressMonitor();
				SaveAnnotationOperation op = new SaveAnnotationOperation(target,
						getAnnotationFileHandle(target, pm), annotations);
				op.run(pm);
			}catch(InvocationTargetException ite){
				ite.printStackTrace();
			}catch(InterruptedException ie){
				ie.printStackTrace();
			}

		}
		
		//comnpose the annotation file with the name: target.getName() + the annotation file extension and create it
		//if it has not been created.
		protected IFile getAnnotationFileHandle(IResource target, IProgressMonitor monitor){
			try{
				if (target == null || !(target instanceof IFile)) return null;
				
				String targetFileName = target.getName();
				String annotationFileName = targetFileName + ".annotate";
				

				// The file sits at the project root, not beside the target: for a target at
				// /P/flows/a.msgflow the handle is /P/a.msgflow.annotate.
				IFile result = ((IFile)target).getProject().getFile(annotationFileName);
				if (!result.exists()){
					// A missing file is created empty, with force set to false, so the save
					// operation is handed a file that exists.
					InputStream contents = new ByteArrayInputStream(new byte[0]);
					result.create(contents, false, monitor);
				}
						
				return result;
			}catch(CoreException ce){
				ce.printStackTrace();
			}
			
			return null;
		}
		
		public List<IAnnotation> deserializeAnnotation(IResource annotationFileResource){
			try{
				// Only files with the "annotate" extension are read. Any other resource, and a
				// failed or interrupted read, gives null instead of a list.
				if(!isAnnotationFile(annotationFileResource)) return null;
				
				IProgressMonitor monitor = new NullProgressMonitor();
				ExtractAnnotationOperation op = new ExtractAnnotationOperation((IFile)annotationFileResource);
				op.run(monitor);
				return op.getResult();
				
			}catch(InvocationTargetException ite){
				ite.printStackTrace();
			}catch(InterruptedException ie){
				ie.printStackTrace();
			}

			return null;
		}
		
	  /**
	   * Return <code>true</code> if the given resource's extension added by com.ibm.etools.pattern.capture.annotation" is equivalent
	   * to the Annotation file's extension; <code>false</code> otherwise
	   * @param res
	   * @return boolean
	   */
	  public static boolean isAnnotationFile(IResource res) {
		  // Only the extension is checked: a file x.msgflow.annotate matches, while a folder named
		  // x.annotate does not.
		  if (res == null) return false;
		  if (res instanceof IFile && "annotate".equals(res.getFileExtension())){
			  return true;
		  }
		  return false;
	  }
	
}
