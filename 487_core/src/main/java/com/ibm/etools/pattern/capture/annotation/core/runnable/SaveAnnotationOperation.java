/*
 * Writes the markers of a list of annotations into an annotation file as XML, replacing the file's
 * contents. The constructor captures the target resource, the file and the list, and run builds a
 * memento rooted at "annotations". The memento has one "resource" child holding the resource's
 * portable full path, then one "annotation" child per list entry with an "attrib" name/value pair
 * for each attribute of that entry's marker. ExtractAnnotationOperation reads this same layout
 * back, looking up the resource by that path and matching attributes by name. A CoreException
 * while reading markers is rethrown as an InvocationTargetException, but encoding, I/O and write
 * failures are only printed, and run then returns normally.
 */
package com.ibm.etools.pattern.capture.annotation.core.runnable;

import com.ibm.etools.mft.pattern.capture.patternannotation.base.IAnnotation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

/**
 * Save all the annotations present in the given list of annotations to the given annotations file
 * 
 */
public class SaveAnnotationOperation implements IRunnableWithProgress {

  public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
        + "(c)Copyright IBM Corp. 2010 - All Rights Reserved." 
        + " US Government Users Restricted Rights - Use,duplication or disclosure"
        + " restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * These three fields are set only by the constructor and read by run, so each run serializes
     * whatever the list holds at that moment.
     */
    IFile annotationFile;
    IResource targetResource;
    List<IAnnotation> annotations;

    public SaveAnnotationOperation(IResource targetResource, IFile annotationFile, List<IAnnotation> annotations) {
        super();
        this.targetResource = targetResource;
        this.annotationFile = annotationFile;
        this.annotations = annotations;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    @SuppressWarnings("rawtypes")
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

        // write out an XML memento at the top level of the annotation file
        XMLMemento memento = XMLMemento.createWriteRoot("annotations");

        // first record the path to the resource
        IMemento child = memento.createChild("resource");
        // The portable string form uses '/' separators, which is the form the reading side passes
        // to the workspace root's findMember to locate the resource again.
        child.putString("path", targetResource.getFullPath().toPortableString());

        // next iterate over the annotations, copying every attribute of each annotation's marker into the annotations file
        try {
            // A null list throws a NullPointerException here. An empty list produces a file
            // holding only the "resource" child.
            for (int i = 0; i < annotations.size(); i++) {
                IAnnotation annotation = annotations.get(i);
                IMemento annotationMemento = memento.createChild("annotation");
                IMarker marker = annotation.getMarker();
                Iterator iter = marker.getAttributes().keySet().iterator();

                while (iter.hasNext()) {
                    String key = iter.next().toString();
                    IMemento attributeMemento = annotationMemento.createChild("attrib");
                    attributeMemento.putString("name", key);
                    // Every attribute value is flattened with toString, so a boolean such as
                    // povRequired is stored as "true" or "false"; the reader turns it back with
                    // Boolean.parseBoolean.
                    attributeMemento.putString("value", marker.getAttribute(key).toString());
                }
            }
        } catch (CoreException e) {
            // Wrapping keeps the marker failure visible to the caller of run, as the
            // IRunnableWithProgress contract expects, and nothing is written to the file.
            throw new InvocationTargetException(e);
        }

        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

            // write the memento into an output stream
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteStream, "UTF-8");
            memento.save(outputStreamWriter);

            // finally write the saved stuff out to the preconfigured annotation file
            annotationFile.setContents(new ByteArrayInputStream(byteStream.toByteArray()), true, false, monitor);

            byteStream.close();
            outputStreamWriter.close();
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        } catch (IOException exception) {
            exception.printStackTrace();
        } catch (CoreException exception) {
            exception.printStackTrace();
        }

    }
}
