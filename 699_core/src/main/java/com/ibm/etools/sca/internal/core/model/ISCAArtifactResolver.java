package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.internal.core.Activator;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Resolves artifacts on behalf of an SCA artifact. A resolver is created by an
 * {@link ISCAArtifactResolverFactory}.
 */
public interface ISCAArtifactResolver {


    /**
     * @param qname the name of the artifact being resolved
     * @param monitor a progress monitor for cancellation. can be null
     * @return a list of matching sca artifacts that match the provided name.
     * The result should not be cached. Any status associated with it should
     * be retrieved immediately.
     * @throws CoreException if the resolution fails unexpectedly for any reason
     */
    public List<? extends ISCAArtifact<?>> resolve(QName qname, IProgressMonitor monitor)
            throws CoreException;

    /**
     * @param modelObject an object that should be resolvable. For instance, 
     * this could correspond to the type attribute of an impl tag
     * @param monitor a progress monitor for cancellation. can be null
     * @return a list of matching sca artifacts. The result should not 
     * be cached. Any status associated with it should be retrieved immediately.
     * @throws CoreException if the resolution fails unexpectedly for any reason
     */
    public List<? extends ISCAArtifact<?>> resolve(Object modelObject,
            IProgressMonitor monitor) throws CoreException;

    /**
     * @return returns the status associated with the resolution request. This
     * status is the the most recent status for any invocation of {@link #resolve(QName, IProgressMonitor)}
     * or {@link #resolve(Object, IProgressMonitor)}
     */
    public IStatus getStatus();

    /**
     * A status that carries the element it concerns and an optional caller-defined type string.
     */
    public static class ResolutionStatus extends Status {

        /**
         * The element passed to the constructor; it may be null.
         */
        private Object data;
        /**
         * Stays null until setType is called.
         */
        private String type = null;

        /**
         * @param severity the severity
         * @param message the message
         * @param element the element / data for the source of this message
         */
        public ResolutionStatus(int severity, String message, Object element) {
            // The plug-in id comes from this bundle's symbolic name, so every resolution status is
            // reported under it.
            super(severity, Activator.getInstance().getSymbolicName(), message);
            this.data = element;
        }
        
        /**
         * @return the element that this status applies to
         */
        public Object getData() {
            // Returns the same object given to the constructor.
            return data;
        }
        
        /**
         * allows setting of a type for this status which can be used for 
         * additional information about the status for consumers.
         * @param type the status type.
         */
        public void setType(String type) {
            // This can be changed at any time after construction. Consumers read it through
            // getType.
            this.type = type; 
        }
        
        /**
         * @return the type of this status
         */
        public String getType() {
            // Returns null if setType was never called.
            return type;
        }
    }
}
