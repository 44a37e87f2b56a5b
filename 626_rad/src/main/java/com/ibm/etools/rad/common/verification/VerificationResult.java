package com.ibm.etools.rad.common.verification;

import com.ibm.etools.emf.ref.RefObject;

import org.eclipse.core.resources.IFile;

/**
 * The VerificationResult class corresponds to the result obtained during the
 * verification process. It holds data about the entity (if any) that failed the
 * verification and message(s) describing why the entity failed the
 * verification.
 */

public class VerificationResult
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	/**
	 * Marks a result whose severity was never set. Being below _SEVERITY_INFO, it fails
	 * isSevirtyAtLeast for every defined severity.
	 */
	public static final int _SEVERITY_IS_UNDEFINED = -1;

	/**
	 * Severities rise with importance (info 0, warning 1, error 2), so
	 * isSevirtyAtLeast(_SEVERITY_WARNING) accepts warnings and errors but not info.
	 */
	public static final int _SEVERITY_ERROR = 2;

	public static final int _SEVERITY_WARNING = 1;

	public static final int _SEVERITY_INFO = 0;

	/**
	 * Priorities use the same scale, low 0 up to high 2, which isPriorityAtLeast compares
	 * numerically.
	 */
	public static final int _PRIORITY_HIGH = 2;

	public static final int _PRIORITY_NORMAL = 1;

	public static final int _PRIORITY_LOW = 0;

	/**
	 * Any key value associated with the result.
	 */
	protected String _key;

	/**
	 * The first message associated with the result.
	 */
	protected String _message;

	/**
	 * This is the ref object associated with the result. It would be equals to
	 * null if a ref object is not specified in the output.
	 */
	protected RefObject _modelEntity;

	/**
	 * This is the file that is associated with this result. This would be equals
	 * to null if a IFile is not specified in the output.
	 */
	protected IFile _associatedFile;

	/**
	 * The severity of the result.
	 */
	protected int _severity;

	/**
	 * The priority of the result.
	 */
	protected int _priority;

	/**
	 * Default constructor
	 */

	public VerificationResult()
	{
		_modelEntity = null;
		_associatedFile = null;
		// The message starts empty rather than null, but the constructors taking a message store
		// whatever is passed, null included.
		_message = ""; //$NON-NLS-1$
		// Severity stays undefined unless a constructor or setSeverity supplies one, while
		// priority starts at normal.
		_severity = _SEVERITY_IS_UNDEFINED;
		_priority = _PRIORITY_NORMAL;
	}


	/**
	 * Constructor accepting the message.
	 * 
	 * @param msg
	 */
	public VerificationResult(String msg)
	{
		// Runs the default constructor first so every field not given here keeps its default.
		this();
		_message = msg;
	}

	/**
	 * Constructor accepting the message and ref object.
	 * 
	 * @param msg
	 * @param obj
	 */
	public VerificationResult(String msg, RefObject obj)
	{
		// This constructor and the one after it leave severity undefined, so such results never
		// pass a severity threshold of info or above.
		this(msg);
		_modelEntity = obj;
	}
	
	/**
	 * Constructor accepting the message ref object and associated IFile.
	 * 
	 * @param msg
	 * @param obj
	 * @param file
	 */
	public VerificationResult(String msg, RefObject obj, IFile file)
	{
		this(msg);
		_modelEntity = obj;
		_associatedFile = file;
	}

	/**
	 * Constructor accepting the message and severity.
	 * 
	 * @param msg
	 * @param severity
	 */
	public VerificationResult(String msg, int severity)
	{
		this(msg);
		_severity = severity;
	}
	
	/**
	 * Constructor accepting the message severity and associated IFile.
	 * 
	 * @param msg
	 * @param severity
	 * @param file
	 */
	public VerificationResult(String msg, int severity, IFile file)
	{
		this(msg);
		_severity = severity;
		_associatedFile = file;
	}

	/**
	 * Constructor accepting the message, severity and priority.
	 * 
	 * @param msg
	 * @param severity
	 * @param priority
	 */
	public VerificationResult(String msg, int severity, int priority)
	{
		// Chaining through the severity constructor means only the priority is assigned here.
		this(msg, severity);
		_priority = priority;
	}
	
	/**
	 * Constructor accepting the message, severity and priority and associated IFile
	 * 
	 * @param msg
	 * @param severity
	 * @param priority
	 * @param file
	 */
	public VerificationResult(String msg, int severity, int priority, IFile file)
	{
		this(msg, severity);
		_priority = priority;
		_associatedFile = file;
	}

	/**
	 * Constructor accepting the message, severity, priority and ref object.
	 * 
	 * @param msg
	 * @param severity
	 * @param priority
	 * @param modelEntity
	 */
	public VerificationResult(String msg, int severity, int priority, RefObject modelEntity)
	{
		// The key stays null in every constructor except the two that take it.
		this(msg, severity, priority);
		_modelEntity = modelEntity;
	}
	
	/**
	 * Constructor accepting the message, severity, priority ref object and associated IFile
	 * 
	 * @param msg
	 * @param severity
	 * @param priority
	 * @param modelEntity
	 * @param file
	 */
	public VerificationResult(String msg, int severity, int priority, RefObject modelEntity, IFile file)
	{
		this(msg, severity, priority);
		_modelEntity = modelEntity;
		_associatedFile = file;
	}
	/**
	 * Constructor accepting the message, severity, and ref object.
	 * 
	 * @param msg
	 * @param severity
	 * @param modelEntity
	 */
	public VerificationResult(String msg, int severity, RefObject modelEntity)
	{
		this(msg, severity);
		_modelEntity = modelEntity;
	}
	
	/**
	 * Constructor accepting the message, severity, ref object and associated IFile
	 * 
	 * @param msg
	 * @param severity
	 * @param modelEntity
	 * @param file
	 */
	public VerificationResult(String msg, int severity, RefObject modelEntity, IFile file)
	{
		this(msg, severity);
		_modelEntity = modelEntity;
		_associatedFile = file;
	}

	/**
	 * Constructor accepting the message, severity, priority, ref object and
	 * key.
	 * 
	 * @param msg
	 * @param severity
	 * @param priority
	 * @param modelEntity
	 * @param key
	 */
	public VerificationResult(String msg, int severity, int priority,
			RefObject modelEntity, String key)
	{
		this(msg, severity, priority, modelEntity);
		_key = key;
	}


	/**
	 * Constructor accepting the message, severity, priority, ref object, key,
	 * and associated IFile
	 * 
	 * @param msg
	 * @param severity
	 * @param priority
	 * @param modelEntity
	 * @param key
	 * @param file
	 */
	public VerificationResult(String msg, int severity, int priority,
			RefObject modelEntity, String key, IFile file)
	{
		this(msg, severity, priority, modelEntity);
		_key = key;
		_associatedFile = file;
	}
	/**
	 * Returns the key.
	 * 
	 * @return String
	 */
	public String getKey()
	{
		return _key;
	}

	/**
	 * Returns the message.
	 * 
	 * @return String
	 */
	public String getMessage()
	{
		return _message;
	}

	/**
	 * Returns the ref object.
	 * 
	 * @return RefObject
	 */
	public RefObject getModelEntity()
	{
		return _modelEntity;
	}

	/**
	 * Returns the priority.
	 * 
	 * @return int
	 */
	public int getPriority()
	{
		return _priority;
	}

	/**
	 * Returns the severity.
	 * 
	 * @return int
	 */
	public int getSeverity()
	{
		return _severity;
	}

	/**
	 * Sets the key.
	 * 
	 * @param key
	 *            The key to set
	 */
	public void setKey(String key)
	{
		_key = key;
	}

	/**
	 * Sets the message.
	 * 
	 * @param message
	 *            The message to set
	 */
	public void setMessage(String message)
	{
		_message = message;
	}

	/**
	 * Sets the modelEntity.
	 * 
	 * @param modelEntity
	 *            The modelEntity to set
	 */
	public void setModelEntity(RefObject modelEntity)
	{
		_modelEntity = modelEntity;
	}

	/**
	 * Sets the priority.
	 * 
	 * @param priority
	 *            The priority to set
	 */
	public void setPriority(int priority)
	{
		_priority = priority;
	}

	/**
	 * Sets the severity.
	 * 
	 * @param severity
	 *            The severity to set
	 */
	public void setSeverity(int severity)
	{
		_severity = severity;
	}
	
	/** Returns the associated IFile
	 * @return file
	 */
	public IFile getAssociatedFile(){
		return _associatedFile;
	}
	
	/** Sets the associated IFile
	 * @param file
	 */
	protected void setAssociatedFile(IFile file){
		_associatedFile = file;
	}
	
	/**
	 * True when this result's priority is equal to or higher than the given one; for example
	 * priority 1 passes a threshold of 1 but fails a threshold of 2.
	 */
	public boolean isPriorityAtLeast(int priority)
	{
		return this._priority >= priority;
	}
	
	/**
	 * Numeric comparison on the severity scale; an undefined severity (-1) passes only a threshold
	 * of -1 or lower.
	 */
	public boolean isSevirtyAtLeast(int severity)
	{
		return this._severity >= severity;
	}
	
	/**
	 * Both thresholds must be met. The severity check is skipped when the priority check fails.
	 */
	public boolean isPriorityAndSevirtyAtLeast(int priority, int severity)
	{
		return this.isPriorityAtLeast(priority) && this.isSevirtyAtLeast(severity);
	}

}
