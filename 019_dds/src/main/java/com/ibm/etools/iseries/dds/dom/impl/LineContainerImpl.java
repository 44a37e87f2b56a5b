package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsLineUtil;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.util.LoggingHelper;
import com.ibm.etools.iseries.util.PaddedStringBuffer;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Line Container</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.iseries.dds.dom.impl.LineContainerImpl#getLines <em>Lines</em>}</li>
 * <li>{@link com.ibm.etools.iseries.dds.dom.impl.LineContainerImpl#getCcsid <em>Ccsid</em>}</li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.impl.LineContainerImpl#isMaintainSequenceNumbers
 * <em>Maintain Sequence Numbers</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class LineContainerImpl extends EObjectImpl implements LineContainer
{

    private class SequenceNumberResult
    {
        /**
         * Marks an override begin index as not set.
         */
        private static final int DEFAULT_OVERRIDE = Integer.MAX_VALUE;

        private int _nextSequenceNumber = -1;
        private int _sequenceIncrement = 0;
        private int _override100 = DEFAULT_OVERRIDE;
        private int _override1 = DEFAULT_OVERRIDE;
        
        public void setNextSequenceNumber(int seqnbr)
        {
        	_nextSequenceNumber = seqnbr;
        }
        
        public boolean hasResult()
        {
        	if (_nextSequenceNumber != -1)
        	{
        		return true;
        	}
        	else
        	{
        		return false;
        	}
        }
        
        public int getNextSequenceNumber()
        {
        	return _nextSequenceNumber;
        }
        
        public void setNewSequenceNumberIncrement(int increment)
        {
        	_sequenceIncrement = increment;
        }
        
        public boolean needToResequence()
        {
        	if (_sequenceIncrement != 0)
        	{
        		return true;
        	}
        	else
        	{
        		return false;
        	}
        }
        
        public int getNewSequenceNumberIncrement()
        {
        	return _sequenceIncrement;
        }
        
		/**
    	 * Resequence the lines from the startIndex to the endIndex - 1 of the
    	 * LineContainer.lines list.
    	 * @param startIndex
    	 * @param endIndex
    	 */
    	private void resequenceRange(int startIndex, int endIndex)
    	{
    		// if the number range calculated is not valid we need to override
    		// the type of sequencing we are doing
			if (needToResequence())
	    	{
    			setSequenceNumberIncrement(getNewSequenceNumberIncrement());
    			setSequenceNumberStart(getNewSequenceNumberIncrement());
    			
		    	// we ran out of numbers up to 999,999, so every line except
		    	// the last is renumbered from the start with the new increment.
    			int seqnbr = _sequenceNumberStart;
				for (int i=0; i < getLines().size()-1; i++)
		    	{
					DdsLine worker = (DdsLine)getLines().get(i);
					worker.setSequenceNumber(seqnbr);
		    		seqnbr = seqnbr + _sequenceNumberIncrement;
		    	}
	    	}
	    	else
	    	{
		    	int lineIndex = endIndex-1;
		    	int seqnbr = getNextSequenceNumber();
			    	
		    	if (hasSequenceNumberOverrides())
		    	{
		    		// check to see if we need to fix any by 1
		    		while (lineIndex >= getOverride1BeginIndex())
		    		{
		    	    	DdsLine worker = (DdsLine)getLines().get(lineIndex);
		    			worker.setSequenceNumber(seqnbr);
		    			lineIndex--;
		    			seqnbr--;
		    		}
		    			
		    		// check to see if we need to fix any by increments of 100
		    		// but before 1 numbering started
		    		while (lineIndex >= getOverride100BeginIndex())
		    		{
		    	    	DdsLine worker = (DdsLine)getLines().get(lineIndex);
		    			worker.setSequenceNumber(seqnbr);
		    			lineIndex--;
		    			seqnbr = seqnbr - 100;
		    		}
		    	}
		    			
		    	// This fixes all increments of the default 
		    	// sequence increment leaving out the lines effect
		    	// by the 100 or 1 override above.
	    		while (lineIndex >= startIndex)
	        	{
	            	DdsLine worker = (DdsLine)getLines().get(lineIndex);
	    			worker.setSequenceNumber(seqnbr);
	    			lineIndex--;
	    			seqnbr = seqnbr - _sequenceNumberIncrement;
	        	}
	    		
	    		if (_logger.isLoggable(Level.FINEST))
	    		{
		    		if (endIndex > startIndex)
			    	{
			    		LoggingHelper.finest(_logger, 
			    				"DDS: LineContainer finished fixing seqnbrs " +
			    				"starting at index " + startIndex +
			    				" ending at " + endIndex +
			    				" with first seqnbr " + (seqnbr+1) + 
			    				" by increment " + _sequenceNumberIncrement);
			    	}
	    		}
        	}
    	}
    	
    	/**
    	 * Get the start index of when the sequence numbers will increment
    	 * by 1 only. This occurs after increments by 100.
    	 * 
    	 * @return the start index
    	 */
    	private int getOverride1BeginIndex()
    	{
			return _override1;
		}
		
		/**
		 * Get the start index of when the sequence numbers will increment
		 * by 100s.
		 * @return the start index
		 */
		private int getOverride100BeginIndex()
		{
			return _override100;
		}
		
		/**
		 * Return true is there were any sequence number overrides.
		 * @return true there were
		 */
		private boolean hasSequenceNumberOverrides()
		{
			if (_override100 != DEFAULT_OVERRIDE ||
				_override1 != DEFAULT_OVERRIDE)
			{
				return true;
			}
			
			return false;
		}
		
		public void setOverride100BeginIndex(int targetLineIndex)
		{
			_override100 = Math.min(targetLineIndex, _override100);
		}
		
		public void setOverride1BeginIndex(int targetLineIndex)
		{
			_override1 = Math.min(targetLineIndex, _override1);
		}
		
    	public void calculateNextSequenceNumber(int prevSequenceNumber, int targetLineIndex)
    	{
        	if (targetLineIndex == 0)
			{
				setNextSequenceNumber(_sequenceNumberStart);
			}
			else if (prevSequenceNumber+_sequenceNumberIncrement > MAX_SEQ_NBR)
			{
				if (prevSequenceNumber+100 <= MAX_SEQ_NBR)
        		{
        			setOverride100BeginIndex(targetLineIndex);
					setNextSequenceNumber(prevSequenceNumber+100);
        		}
				else if (prevSequenceNumber+1 <= MAX_SEQ_NBR)
        		{
					setOverride1BeginIndex(targetLineIndex);
					setNextSequenceNumber(prevSequenceNumber+1);
        		}
				else if (getLines().size() < 10000)
				{
					setNewSequenceNumberIncrement(100);
					setNextSequenceNumber((targetLineIndex+1) * 100);
				}
				else
				{
					setNewSequenceNumberIncrement(1);
					setNextSequenceNumber(targetLineIndex+1);
				}
			}
        	else
        	{
				setNextSequenceNumber(prevSequenceNumber+_sequenceNumberIncrement);
		    }
    	}
    }

	/**
     * The largest sequence number a line can hold.
     */
    public final static int MAX_SEQ_NBR = 999999;
    
	
	/**
	 * The cached value of the '{@link #getLines() <em>Lines</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getLines()
	 * @generated
	 * @ordered
	 */
    protected EList lines = null;

	/**
	 * The default value of the '{@link #isHasSequenceNumbers()
	 * <em>Has Sequence Numbers</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #isHasSequenceNumbers()
	 * @generated
	 * @ordered
	 */
    protected static final boolean HAS_SEQUENCE_NUMBERS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHasSequenceNumbers() <em>Has Sequence Numbers</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isHasSequenceNumbers()
	 * @generated
	 * @ordered
	 */
    protected boolean hasSequenceNumbers = false;

	/**
	 * The default value of the '{@link #getCcsid() <em>Ccsid</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getCcsid()
	 * @generated
	 * @ordered
	 */
    protected static final int CCSID_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getCcsid() <em>Ccsid</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getCcsid()
	 * @generated
	 * @ordered
	 */
    protected int ccsid = CCSID_EDEFAULT;

	/**
	 * The default value of the '{@link #isMaintainSequenceNumbers() <em>Maintain Sequence Numbers</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMaintainSequenceNumbers()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MAINTAIN_SEQUENCE_NUMBERS_EDEFAULT = false;

	/**
	 * The start number to place in the sequence number field of lines
	 * when the source is stored as sequence numbered.
	 */
	protected int _sequenceNumberStart = 1;
	
	/**
	 * The amount by which to increment the number to place in the 
	 * sequence number field of lines when the source is stored as sequence numbered.
	 */
	protected int _sequenceNumberIncrement = 1;
	
	/**
	 * The cached value of the '{@link #isMaintainSequenceNumbers() <em>Maintain Sequence Numbers</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMaintainSequenceNumbers()
	 * @generated
	 * @ordered
	 */
	protected boolean maintainSequenceNumbers = MAINTAIN_SEQUENCE_NUMBERS_EDEFAULT;

	protected int _lastValidIndex = -1;

    public final static String copyright = " \u00a9 Copyright Example Corp 2003, 2006. All rights reserved.";

    static Logger _logger = Logger.getLogger(LineContainerImpl.class.getName());

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    protected LineContainerImpl()
    {
        super();
    }

    /*
     * Like other eClass methods, this is for internal use only, not an API override
     */
    protected EClass eStaticClass()
    {

        return DomPackage.eINSTANCE.getLineContainer();
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public boolean isHasSequenceNumbers()
    {
        return hasSequenceNumbers;
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public void setHasSequenceNumbers(boolean newHasSequenceNumbers)
    {
        boolean oldHasSequenceNumbers = hasSequenceNumbers;
        hasSequenceNumbers = newHasSequenceNumbers;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    DomPackage.LINE_CONTAINER__HAS_SEQUENCE_NUMBERS, oldHasSequenceNumbers,
                    hasSequenceNumbers));
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public int getCcsid()
    {
    	if (ccsid != CCSID_EDEFAULT)
    	{
    		return ccsid;
    	}
    	// we want to pick up the ccsid from the enclosing model object
    	// if none has been set
    	else if (eContainer != null && eContainer instanceof DdsModel)
    	{
    		ccsid = ((DdsModel)eContainer).getCcsid();
    		return ccsid;
    	}
        return 37; // default is EBCDIC US
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public void setCcsid(int newCcsid)
    {
        ccsid = newCcsid;
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public boolean isMaintainSequenceNumbers()
    {
        return maintainSequenceNumbers;
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public void setMaintainSequenceNumbers(boolean newMaintainSequenceNumbers)
    {
        boolean oldMaintainSequenceNumbers = maintainSequenceNumbers;
        maintainSequenceNumbers = newMaintainSequenceNumbers;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    DomPackage.LINE_CONTAINER__MAINTAIN_SEQUENCE_NUMBERS, oldMaintainSequenceNumbers,
                    maintainSequenceNumbers));
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public EList getLines()
    {
        if (lines == null)
        {
            lines = new EObjectContainmentEList(DdsLine.class, this, DomPackage.LINE_CONTAINER__LINES);
        }
        return lines;
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public DdsLine getLineAt(int targetIndex)
    {
    	return (DdsLine)getLines().get(targetIndex);
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public DdsLine add(String lineString)
    {
    	if (stillCheckingForSequenceNumbers())
    	{
    		this.setHasSequenceNumbers(DdsLineUtil.checkForSequenceNumbers(lineString));
    	}
    	
        DdsLine line = createDdsLine();
        line.setLineIndex(getLines().size());
        getLines().add(line);
		if (this.isHasSequenceNumbers())
		{
			line.parseSequencedSourceLine(lineString);
		}
		else
		{
			line.parseUnsequencedSourceLine(lineString);
			// Number unsequenced lines by their position in steps of 100
			line.setSequenceNumber((getLines().size() * 100));
			line.setDateStamp(Calendar.getInstance());
		}
		
		return line;
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public void add(DdsLine line)
    {
		line.setLineIndex(getLines().size());
        getLines().add(line);
        if (maintainSequenceNumbers)
        {
        	line.setSequenceNumber(getNextSequenceNumber());
        	line.setDateStamp(Calendar.getInstance());
        }
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public int getNextSequenceNumber()
	{
		int targetLineIndex = getLines().size();
    	int prevSeqNbr = 0;
        if (targetLineIndex > 0)
        {
        	prevSeqNbr = ((targetLineIndex - 1) * getSequenceNumberIncrement() + getSequenceNumberStart());
        }
    	SequenceNumberResult result = getNextSequenceNumber(prevSeqNbr, targetLineIndex);
        if (result.needToResequence())
        {
        	result.resequenceRange(0, targetLineIndex);
        }
        return result.getNextSequenceNumber();
	}
	
	/**
	 * <p> This method will add a new line to the list at posToInsertAt and 
	 *     update all lines that will need a sequence number change. </p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void addAt(DdsLine line, int posToInsertAt)
	{
		_lastValidIndex = posToInsertAt;
		line.setLineIndex(posToInsertAt);
        if (isMaintainSequenceNumbers())
        {
        	line.setDateStamp(Calendar.getInstance());
            int prevSeqNbr = 0;
			if (posToInsertAt > 0)
			{
				prevSeqNbr = ((DdsLine)getLines().get(posToInsertAt-1)).getSequenceNumber();
			}
			SequenceNumberResult result = getNextSequenceNumber(prevSeqNbr, posToInsertAt);
			if (result.needToResequence())
			{
				// The line object needs to be put into the collection
				// before resequencing gets run.
				getLines().add(posToInsertAt, line);
				result.resequenceRange(0, posToInsertAt);
			}
			else
			{
				int targetSeqNbr = result.getNextSequenceNumber();
		        line.setSequenceNumber(targetSeqNbr);
		        if (_logger.isLoggable(Level.FINEST))
		        {
		        	LoggingHelper.finest(_logger, "DDS: add to LineContainer at " + posToInsertAt
		        			+ " with seqnbr " + targetSeqNbr + " line '" + line.getSourceLine() + "'");
		        }
				getLines().add(posToInsertAt, line);
				// In the event that there is a problem with getting the next sequence number
				// after the one we are adding, we fix all the sequence numbers. Since we 
				// have just put the new line into the lines collection, we must start
				// with the line added.
				fixSequenceNumbers(line, (DdsLine)getLines().get(posToInsertAt+1), posToInsertAt+1);
				if (line.eDeliver())
				{
					line.setSequenceNumber(line.getSequenceNumber());
				}
			}
        }
        else
        {
        	getLines().add(posToInsertAt, line);
        }
	}

	/**
	 * Fix all the sequence numbers after the given index by looking at the
	 * sequence number of the inserted line.
	 * @param lineToInsert
	 * @param lineAfter
	 * @param nextLineIndex
	 */
	private void fixSequenceNumbers(DdsLine lineToInsert, DdsLine lineAfter, int nextLineIndex)
	{
		int current = lineToInsert.getSequenceNumber();
		fixSequenceNumbers(current, lineAfter, nextLineIndex, null);
	}

	/**
	 * This uses binary search to find the line with the given sequence number.
	 * If the correct sequence number is not found, the next smallest is found.
	 * If the first in the list is bigger then the target sequence we return 0.
	 * 
	 * For the user we return -1 means that we could not find the number. 
	 */
	public int findIndexOfSequenceNumber(int targetSequenceNumber)
	{
		int last = getLines().size()-2;
		if (last == -2)
		{
			if (_logger.isLoggable(Level.FINER))
			{
				LoggingHelper.finer(_logger, 
						"Could not find line because line container was empty " + lines);
			}
			return -1;
		}
		if (targetSequenceNumber >= ((DdsLine)lines.get(last)).getSequenceNumber())
		{
			return last;
		}
		
		int first = 0;
		while (last > first+1)
		{
			int mid = ((last-first)/2)+first;
			if (((DdsLine)lines.get(mid)).getSequenceNumber() > targetSequenceNumber)
			{
				last = mid;
			}
			else
			{
				first = mid;
			}
		}
		return first;
	}
	
	/**
	 * Get the index of the given DdsLine. The container method always checks the
	 * isIndexValid method before returning the lineIndex value. If the index is 
	 * not valid it will be recalculated.
	 * 
	 * @param line the line to find the index of
	 * @return -1 if the DdsLine could not be found, else the index.
	 */
	public int getIndexOfLine(DdsLine line)
	{
		if (!line.isIndexValid())
		{
			fixLineIndex(line);
		}
		if (line.isIndexValid() && line.eContainer().equals(this))
		{
			return ((DdsLineImpl)line).getLineIndexAttribute();
		}
		return -1;
	}
	
	/**
	 * <p> Insert the DdsLines into the collection. If start is null 
	 *     it will be put at the front of the list. </p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public void insertLines(DdsLine startLine, List linesToInsert)
    {
		int insertAfter;
		if (startLine == null)
		{
			insertAfter = -1;
		}
		else
		{
			insertAfter = getIndexOfLine(startLine);
		}
		
		// The list must not be null and the insertAfter index must not be less then -1
		if (insertAfter < -1 || linesToInsert == null)
		{
			throw new AssertionError("Invalid arguments passed to LineContainer.insertLines() " +
					"\nstart:" + startLine + " " +
					"\nlines: "+ linesToInsert);
		}
				
		for (int i=0; i < linesToInsert.size(); i++)
		{
			addAt((DdsLine)linesToInsert.get(i), insertAfter+1+i);
		}
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public void removeLines(DdsLine startLine, DdsLine endLine)
    {
		// Both must not be null and the startIndex index must not be less then 0
		if (startLine == null || endLine == null)
		{
			return;
		}
		int startIndex = getIndexOfLine(startLine);
		int endIndex = getIndexOfLine(endLine);
		if (startIndex < 0 || endIndex < startIndex)
		{
			throw new AssertionError("Invalid lines passed to LineContainer.removeLines() " +
					"\nstart:" + startLine + " " +
					"\n  end: "+ endLine);
		}

		if (_lastValidIndex == -1 || _lastValidIndex > startIndex-1)
		{
			_lastValidIndex = startIndex-1;
		}
		
		for (int i=startIndex; i <= endIndex; i++)
		{
			DdsLine lineToRemove = (DdsLine)getLines().get(startIndex);
			lineToRemove.setLineIndex(startIndex);
			getLines().remove(startIndex);
		}
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return an instance of a DdsLine
	 * @generated NOT
	 */
    private DdsLine createDdsLine()
    {
        return (DdsLine) DomPackage.eINSTANCE.getDomFactory().createDdsLine();
    }

    /**
     * Return true if we should still be checking to see if the source file
     * has sequence numbers or not. If the source does have sequence numbers
     * that is stored in the hasSequenceNumbers flag so we don't keep on checking.
     * If the source does not have sequence numbers this is handled by checking
     * the number of lines. If there aren't any lines then we don't know whether
     * it will have sequence numbers or not so we must return true.
     */
    private boolean stillCheckingForSequenceNumbers()
    {
        if (isHasSequenceNumbers())
        	return false;
        else if (getLines().size() < 1)
            return true;
        return false;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case DomPackage.LINE_CONTAINER__LINES:
                    return ((InternalEList) getLines()).basicRemove(otherEnd, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case DomPackage.LINE_CONTAINER__LINES:
                return getLines();
            case DomPackage.LINE_CONTAINER__HAS_SEQUENCE_NUMBERS:
                return isHasSequenceNumbers() ? Boolean.TRUE : Boolean.FALSE;
            case DomPackage.LINE_CONTAINER__CCSID:
                return new Integer(getCcsid());
            case DomPackage.LINE_CONTAINER__MAINTAIN_SEQUENCE_NUMBERS:
                return isMaintainSequenceNumbers() ? Boolean.TRUE : Boolean.FALSE;
        }
        return eDynamicGet(eFeature, resolve);
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case DomPackage.LINE_CONTAINER__LINES:
                getLines().clear();
                getLines().addAll((Collection) newValue);
                return;
            case DomPackage.LINE_CONTAINER__HAS_SEQUENCE_NUMBERS:
                setHasSequenceNumbers(((Boolean) newValue).booleanValue());
                return;
            case DomPackage.LINE_CONTAINER__CCSID:
                setCcsid(((Integer) newValue).intValue());
                return;
            case DomPackage.LINE_CONTAINER__MAINTAIN_SEQUENCE_NUMBERS:
                setMaintainSequenceNumbers(((Boolean) newValue).booleanValue());
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case DomPackage.LINE_CONTAINER__LINES:
                getLines().clear();
                return;
            case DomPackage.LINE_CONTAINER__HAS_SEQUENCE_NUMBERS:
                setHasSequenceNumbers(HAS_SEQUENCE_NUMBERS_EDEFAULT);
                return;
            case DomPackage.LINE_CONTAINER__CCSID:
                setCcsid(CCSID_EDEFAULT);
                return;
            case DomPackage.LINE_CONTAINER__MAINTAIN_SEQUENCE_NUMBERS:
                setMaintainSequenceNumbers(MAINTAIN_SEQUENCE_NUMBERS_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case DomPackage.LINE_CONTAINER__LINES:
                return lines != null && !lines.isEmpty();
            case DomPackage.LINE_CONTAINER__HAS_SEQUENCE_NUMBERS:
                return hasSequenceNumbers != HAS_SEQUENCE_NUMBERS_EDEFAULT;
            case DomPackage.LINE_CONTAINER__CCSID:
                return getCcsid() != CCSID_EDEFAULT;
            case DomPackage.LINE_CONTAINER__MAINTAIN_SEQUENCE_NUMBERS:
                return maintainSequenceNumbers != MAINTAIN_SEQUENCE_NUMBERS_EDEFAULT;
        }
        return eDynamicIsSet(eFeature);
    }

    /*
     * Debug description of the container state followed by its lines.
     */
    public String toString()
    {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer("<LineContainerImpl ");
        result.append("count= ");
        result.append(getLines().size());
        result.append(" lastValid= ");
        result.append(_lastValidIndex);
        result.append(" hasSeqNbr= ");
        result.append(hasSequenceNumbers);
        result.append(" maintainSeqNbr= ");
        result.append(maintainSequenceNumbers);
        result.append(">\n");
        result.append(getLines());
        result.append("\n</LineContainerImpl>");
        return result.toString();
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public int getSequenceNumberIncrement()
    {
	    return _sequenceNumberIncrement;
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public void setSequenceNumberIncrement(int increment)
    {
        _sequenceNumberIncrement = increment;
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public int getSequenceNumberStart()
    {
        return _sequenceNumberStart;
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
    public void setSequenceNumberStart(int start)
    {
        _sequenceNumberStart = start;
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void insertAfter(DdsLine lineToInsertAfter, DdsLine line)
	{
		int idx = getIndexOfLine(lineToInsertAfter);
		addAt(line, idx+1);
	}
	
	/**
	 * <p> Reserve sequence numbers for changedLineCount lines after the prevLineIdx
	 *     line, by moving the sequence numbers of the following lines up past the
	 *     reserved range where needed.</p>
	 *     
	 * @param prevLineIdx
	 * @param changedLineCount
	 */
	public void reserveSequenceNumbers(int prevLineIdx, int changedLineCount)
	{ 
		// if we are at the end of the collection then we do not do anything
		if (prevLineIdx+1 < getLines().size())
		{
			int finalSequenceNumber;
			if (prevLineIdx != -1)
			{
				DdsLine prevLine = getLineAt(prevLineIdx);
				if (prevLine == null)
				{
					return;
				}
				finalSequenceNumber = prevLine.getSequenceNumber() + changedLineCount * _sequenceNumberIncrement;
			}
			else
			{
				finalSequenceNumber = _sequenceNumberStart + (changedLineCount-1) * _sequenceNumberIncrement;
			}
			DdsLine nextLine = getLineAt(prevLineIdx+1);
			fixSequenceNumbers(finalSequenceNumber, nextLine, prevLineIdx+1, null);
		}
	}
	
	/**
	 * <p> Go through the given range of lines and recalculate sequence numbers from the
	 *     number of the line just before the start line, stopping at the end-of-file line.
	 *     Lines without a date stamp get the current one. </p>
	 * 
	 * @param startLineIndex the index to begin at
	 * @param endLineIndex the index to end at
	 * 
	 */
	public void updateSequenceNumbers(int startLineIndex, int endLineIndex)
	{
		int prevSequenceNumber = 0;
		DdsLine prevLine = null;
		
		String dateStamp = DdsLineUtil.getDateStamp(Calendar.getInstance());
		
		if (startLineIndex > 0)
		{
			prevLine = (DdsLine)getLines().get(startLineIndex-1);
		}
		
		while (startLineIndex <= endLineIndex && (prevLine == null || !prevLine.isEndOfFile()))
		{
			if (prevLine != null)
			{
				prevSequenceNumber = prevLine.getSequenceNumber();
			}
			prevLine = (DdsLine)getLines().get(startLineIndex++);
			fixDateStamp(prevLine, dateStamp);
			
			// fixing starts at the line just fetched, then continues after
			// the last line that was fixed
			startLineIndex = fixSequenceNumbers(prevSequenceNumber, prevLine, startLineIndex-1, dateStamp);
			startLineIndex++;
		}
	}
	
	/**
	 * <p> Fix the sequence numbers starting at nextLine until a line with a higher sequence
	 *     number than the current one is reached. Only the sequence number is changed, plus
	 *     the date stamp when one is given and the line has none. We put in a check to fix
	 *     any possible endless loop errors with EOF at the last line.</p>
	 * 
	 * @param currentSequenceNumber the sequence number the next line must exceed
	 * @param nextLine the first line to check
	 * @param nextLineIndex the index of nextLine
	 * @param dateStamp the date stamp for lines without one, or null to leave them
	 * @return the index to start from calling this method again if it could not 
	 *         finish from this starting point
	 */
	private int fixSequenceNumbers(int currentSequenceNumber, DdsLine nextLine, int nextLineIndex, String dateStamp)
	{
		// only if the prev line is not the endOfFile do we access the line after it
		if (!nextLine.isEndOfFile())
		{
			int nextSequenceNumber = nextLine.getSequenceNumber();
			
		  	SequenceNumberResult result = new SequenceNumberResult();
		  	
			int startIndex = nextLineIndex;
			// loop until we go past this current sequence number and there are no more lines
			while ((currentSequenceNumber >= nextSequenceNumber) && !nextLine.isEndOfFile())
			{
				if (dateStamp != null)
				{
					fixDateStamp(nextLine, dateStamp);
				}
				
				// The nextSequenceNumber will now get set to the 
				// currentSequenceNumber and returned to the result 
				// so that we use the current code.
				result.calculateNextSequenceNumber(currentSequenceNumber, nextLineIndex);
				currentSequenceNumber = result.getNextSequenceNumber();

				// handle the case that we have more lines then numbers
				if ((result.getNextSequenceNumber() == 999999) && 
						getLines().size() > MAX_SEQ_NBR)
				{
					for (int lineToFix = getLines().size()-2; lineToFix > nextLineIndex; lineToFix--)
					{
						DdsLine worker = (DdsLine)getLines().get(lineToFix);
						worker.setSequenceNumber(MAX_SEQ_NBR);
					}
					nextLineIndex++;
					break;
				}

				nextLine = (DdsLine)getLines().get(nextLineIndex+1);
				nextSequenceNumber = nextLine.getSequenceNumber();
				nextLineIndex++;
			}
			
			if (result.hasResult())
			{
				result.resequenceRange(startIndex, nextLineIndex);
			}
		}
		return nextLineIndex;
	}
	
	/**
	 * Set the next sequence number based on the next index we could push lines into.
	 * Because the Sequence Overrides can happen we must check that the next number
	 * is all right before handing it out. 
	 */
	public SequenceNumberResult getNextSequenceNumber(int prevSequenceNumber, int targetLineIndex)
	{
    	SequenceNumberResult result = new SequenceNumberResult();
    	result.calculateNextSequenceNumber(prevSequenceNumber, targetLineIndex);
		return result;
	}

	/**
	 * <p> Add the dateStamp given to the line given.
	 *     Only changed when the dateStamp is not already set. </p>
	 * @param nextLine
	 * @param dateStamp
	 */
	private void fixDateStamp(DdsLine nextLine, String dateStamp)
	{
		if (PaddedStringBuffer.isAllBlank(nextLine.getDateStamp()))
		{
			nextLine.setDateStamp(dateStamp);
		}
	}

	/**
	 * <p> Fix the line index values starting after the last known valid index. 
	 *     Walk through the lines until we find the target line and update the indexes.</p>
	 * 
	 * <p> If the target line is not found the _lastValidIndex is set to -1, otherwise
	 *     to the index of the target line. </p>
     */
    private void fixLineIndex(DdsLine line)
    {
    	int i = _lastValidIndex+1;
		while (i < getLines().size())
		{
			getLineAt(i).setLineIndex(i);
			if (getLineAt(i).equals(line)) break;
			i++;
		}
		if (i == getLines().size())
		{
			_lastValidIndex = -1;
		}
		else
		{
			_lastValidIndex = i;
		}
    }

} //LineContainerImpl
