package com.ibm.etools.msg.reporting.infrastructure;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportGeneratorBean;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Contract for a report generator: generateReport does the work, getResultMessage reports the
 * outcome, and checkReportGenerationLimits lets a caller check size limits before generation.
 */
public interface IReportGenerator {


	/**
	 * Interface fields are implicitly public, static and final, so this notice is visible to every
	 * implementer and caller.
	 */
	static final String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor 2004, 2011."; //$NON-NLS-1$;
	
	/**
		 * This is the class for exceptions in FOP report Generation.
		 * 
		 * <p>
		 * The exceptions are represented by a reason, solution and a generation
		 * location.
		 * 
		 */
		public static class ReportException extends Exception {
	
	
			/**
			 * This nested class carries its own notice, with a year range that differs from the
			 * enclosing interface's.
			 */
			static final String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor 2002, 2015."; //$NON-NLS-1$;
	
	
			/**
			 * Fixed so that serialized instances stay compatible while the field layout is
			 * unchanged.
			 */
			private static final long serialVersionUID = 5144523291555257519L;
	
		    /**
			 * The reason where the exception was thrown.
			 */
			private String reason = null;
		
			/**
			 * The solution where the exception was thrown.
			 */
			private String solution = null;
		    
			/**
			 * The relevant stack trace element where the exception was thrown.
			 */
			private StackTraceElement stack = null;
			
			
		    /**
		     * The constructor.
		     * 
		     * @param reason reason where the exception was thrown.
		     * @param solution solution where the exception was thrown.
		     * @param stack stack trace elements where the exception was thrown.
		     */
		    public ReportException(String reason, String solution, StackTraceElement[] stack) {
		    		// The reason is also passed as the standard exception message, so getMessage
		    		// and getReason return the same text.
		    		super(reason);
		    		
		    		this.reason = reason;
		    		this.solution = solution;
		    		// A null array keeps the stack trace captured when the exception was
		    		// constructed; a non-null array replaces it.
		    		if (stack != null) { 
		    			setStackTrace(stack);
		    		}
		    }
		
		    
		    /**
		     * @return Returns the reason.
		     */
		    public String getReason() {
		    		return reason;
		    }
		
		    
		    /**
		     * @return Returns the solution.
		     */
		    public String getSolution() {
		    		return solution;
		    }
		    
		    
		    /**
		     * @return Returns the relevant stack trace element.
		     */
		    public StackTraceElement getStackTraceElement() {
		    		// The stack field is never assigned in this class, so this always returns
		    		// null; setStackTrace only changes the array reported by getStackTrace.
		    		return stack;
		    }
			
		}

	    
    /**
     * Generate the report.
     * 
     * @param monitor an implementation of IProgressMonitor to show report generation progress.
     * @param generatorBean reference to GeneratorBean that specifies what report to generate.
     * @return true, if report generation was successful and not cancelled.
     * @throws ReportException if report generation is not possible.
     */
    boolean generateReport(IProgressMonitor monitor, ReportGeneratorBean generatorBean) throws ReportException;
	
    /**
     * This method is used to retrieve the current result of a report generation.
     * 
     * @return Returns a message containing the result of the report generation.
     */
    String getResultMessage();
    
	/**
	 * Check the limits for the report generation.
	 * 
	 * @param monitor an implementation of IProgressMonitor to show report generation progress.
	 * @param generatorBean reference to GeneratorBean that specifies what report to generate.
	 * @return true, if report generation is to  big and not cancelled.
	 */
	boolean checkReportGenerationLimits(IProgressMonitor monitor, ReportGeneratorBean generatorBean);
    
}
