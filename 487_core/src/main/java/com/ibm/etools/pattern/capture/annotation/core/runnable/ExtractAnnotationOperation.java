package com.ibm.etools.pattern.capture.annotation.core.runnable;

import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotation;
import com.ibm.etools.pattern.capture.annotation.core.model.AnnotationOperationProvider;

import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

/**
 * Extracts all the annotations on the given annotation file. It returns the result as an instance of List of
 * IAnnotations. If the operation fails before any annotation is read, the result stays null. Getter method
 * getResult() returns result of the operation
 * 
 */
public class ExtractAnnotationOperation implements IRunnableWithProgress {

  public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
        + "(c)Copyright IBM Corp. 2010 - All Rights Reserved." 
        + " US Government Users Restricted Rights - Use,duplication or disclosure"
        + " restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    IFile annotationFile;
    List<IAnnotation> annotations;

    public ExtractAnnotationOperation(IFile annotationFile) {
        this.annotationFile = annotationFile;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

        try {

            // read the XML memento from the annotations file
            XMLMemento memento = XMLMemento.createReadRoot(new InputStreamReader(annotationFile.getContents(), "UTF-8"));

            IResource resource = null;

            // locate the resource identified by the XML path that was recorded with the annotations
            IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
            // Only the first "resource" child is used; any further ones are ignored, and with none
            // the resource stays null and nothing is read.
            IMemento[] children = memento.getChildren("resource");

            if (children != null && children.length > 0) {
                resource = root.findMember(children[0].getString("path"));
            }

            // A path that no longer resolves in the workspace leaves the result null, the same as
            // a parse failure.
            if (resource != null) {

                // find all the existing annotation markers on the resource and delete them since they should not pre-exist -
                // this avoids (most) orphaned markers
                IMarker[] oldmarkers = resource.findMarkers(null, false, IResource.DEPTH_ZERO);

                for (int i = 0; i < oldmarkers.length; i++) {
                    IMarker marker = oldmarkers[i];

                    // Only markers of this type are removed; other markers on the resource
                    // survive. The search is limited to the resource itself (depth zero), so
                    // markers on its children are untouched.
                    if ("com.ibm.etools.patterns.capture.annotationMarker".equals(marker.getType())) {
                        marker.delete();
                    }
                }

                // read in the XML memento for each annotation, re-creating the marker on the resource, and returning it as a result here
                children = memento.getChildren("annotation");

                if (children != null && children.length > 0) {
                    // The list is created only when at least one annotation element exists, so
                    // getResult() returns null, never an empty list, when the file has none.
                    annotations = new ArrayList<IAnnotation>();

                    for (int i = 0; i < children.length; i++) {
                        IMemento[] attributeNodes = children[i].getChildren("attrib");
                        // Each attribute starts as null for every annotation, so a value is never
                        // carried over from the previous one.
                        String povName = null;
                        String povDefault = null;
                        // povExtra is never assigned from the file, so it is always passed on as
                        // null.
                        String povExtra = null;
                        String povRequired = null;
                        String annotationLabel = null;
                        String annotationPointer = null;

                        // An annotation element with no "attrib" children adds nothing, so the
                        // list can hold fewer entries than there are annotation elements.
                        if (attributeNodes != null && attributeNodes.length > 0) {
                            for (int j = 0; j < attributeNodes.length; j++) {

                                String key = attributeNodes[j].getString("name");
                                String value = attributeNodes[j].getString("value");

                                // Keys that match none of these names are skipped. When a key
                                // appears twice, the last value wins.
                                if("com.ibm.etools.patterns.capture.annotationMarker.attr.povName".equals(key)) {
                                    povName = value;
                                    
                                } else if("com.ibm.etools.patterns.capture.annotationMarker.attr.povDefault".equals(key)) {
                                    povDefault = value;
                                    
                                } else if("com.ibm.etools.patterns.capture.annotationMarker.attr.povRequired".equals(key)) {
                                    povRequired = value;
                                    
                                } else if("com.ibm.etools.patterns.capture.annotationMarker.attr.annotationLabel".equals(key)) {
                                    annotationLabel = value;
                                    
                                } else if("com.ibm.etools.patterns.capture.annotationMarker.attr.annotationPointer".equals(key)) {
                                    annotationPointer = value;
                                    
                                }
                            }

                            AnnotationOperationProvider operationProvider = new AnnotationOperationProvider();
                            // A missing povRequired is parsed as false, since parseBoolean returns
                            // false for null or any text other than "true" in any case.
                            annotations.add(operationProvider.addAnnotation(povName, povDefault, povExtra, Boolean.parseBoolean(povRequired), resource, annotationPointer, annotationLabel));
                        }
                    }
                }
            }

        } catch (WorkbenchException e) {
            // Failures are only printed and the run returns normally; callers see them only as a
            // null or partly filled result.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (CoreException e) {
            e.printStackTrace();
        }

    }

    /**
     * @return the result of this operation.
     */
    public List<IAnnotation> getResult() {
        return annotations;
    }
}
