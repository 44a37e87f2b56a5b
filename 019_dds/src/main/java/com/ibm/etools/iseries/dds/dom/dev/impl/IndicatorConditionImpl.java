package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.synch.ElementWithSourceUtil;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.ISourceMaintainer;
import com.ibm.etools.iseries.dds.dom.synch.IndicatorConditionSynchronizer;
import com.ibm.etools.iseries.dds.dom.synch.TokensMaintainer;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Indicator Condition</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.dev.impl.IndicatorConditionImpl#getIndicatorExpression <em>Indicator Expression</em>}
 * </li>
 * </ul>
 * </p>
 * 
 */
public class IndicatorConditionImpl extends ConditionImpl implements
        IndicatorCondition {

    public static final String copyright = " \u00a9 Copyright Example Corp 2004, 2006. All rights reserved.";

	/**
	 * The cached value of the '{@link #getSourceLocation() <em>Source Location</em>}
	 * ' reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected SourceLocation sourceLocation = null;
    /** This is a null string set to null **/
	protected static final String INDICATOR_EXPRESSION_EDEFAULT = null;
    private StringBuffer _indicatorStringBuffer = new StringBuffer();
    /** Maintains the source start/end offsets **/
    private TokensMaintainer _source = null;
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected IndicatorConditionImpl() {
		super();
	}

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getIndicatorCondition();
	}

	/**
	 * Returns the indicator expression. When a source location is present the
	 * expression is built from it, otherwise the internally kept string is
	 * returned. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return Returns the indicator expression
	 * @see com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition#getIndicatorExpression()
	 */
	public String getIndicatorExpression() {
        // While a source location is set the expression comes only from its segments, and the
        // internal buffer is ignored.
        if (sourceLocation != null) {
            return getIndicatorExpression(sourceLocation);
        } else {
            return _indicatorStringBuffer.toString();
        }
	}

	/**
     * Sets the indicator expression after removing groups of three spaces.
     * The source location is left untouched. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
	public void setIndicatorExpression(String newIndicatorExpression) {
	    setIndicatorExpressionGen(removeSpaces(newIndicatorExpression));
	}
	
    /**
     * Generated indicators don't delete source
     * 
     */
    public void setIndicatorExpressionGen(String newIndicatorExpression) {
        // Only the internal string is replaced; a source location keeps its segments, so
        // getIndicatorExpression still reads from them.
        _indicatorStringBuffer = new StringBuffer(newIndicatorExpression);
    }

	/**
	 * <!-- begin-user-doc -->
	 * 
	 * <!-- end-user-doc -->
	 * 
	 * @return The source location.
	 * @see com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition#getSourceLocation()
	 */
	public SourceLocation getSourceLocation() {
		return sourceLocation;
	}
	
	/**
	 * Creates and initializes source location to this instance
	 */
	public void initializeSourceReferences() {
		setSourceLocation(DomPackage.eINSTANCE.getDomFactory()
				.createSourceLocation());
	}
	
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return The first line.
	 * @see com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition#getFirstLine()
	 */
	public DdsLine getFirstLine() {
		// Throws when no source location has been set.
		return sourceLocation.getFirstLine();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return The last line.
	 * @see com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition#getLastLine()
	 */
	public DdsLine getLastLine() {
		return sourceLocation.getLastLine();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return The notification chain.
	 */
	public NotificationChain basicSetSourceLocation(
			SourceLocation newSourceLocation, NotificationChain msgs) {
        Object _msgs = msgs;
        SourceLocation oldSourceLocation = sourceLocation;
        sourceLocation = newSourceLocation;
        // A new notification becomes the chain itself when none was passed in; otherwise it is
        // added to the given chain.
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET, 1,
                    oldSourceLocation, newSourceLocation);
            if (_msgs == null) {
                _msgs = notification;
            } else {
                ((NotificationChain) _msgs).add(notification);
            }
        }
        return (NotificationChain) _msgs;
	}

	/**
	 * Sets the source location of this element. When the source location is
	 * assigned, then the indicator condition will be extracted from the line
	 * numbers because source location spans over multiple lines. You can't
	 * change the indicator condition by editing the properties view when the
	 * source location property contains some reference to some source location.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public void setSourceLocation(SourceLocation newSourceLocation) {
		SourceLocation oldLocation = sourceLocation;
		if (newSourceLocation != sourceLocation) {
			NotificationChain msgs = null;
			if (sourceLocation != null)
				msgs = ((InternalEObject) sourceLocation).eInverseRemove(this,
						-2,
						null, msgs);
			if (newSourceLocation != null)
				msgs = ((InternalEObject) newSourceLocation).eInverseAdd(this,
						-2,
						null, msgs);
			msgs = basicSetSourceLocation(newSourceLocation, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired()) {
		    eNotify(new ENotificationImpl(this, Notification.SET, 1, newSourceLocation, oldLocation));
            String indExpr = getIndicatorExpression();
            // getIndicatorExpression(null) would throw when the old location is null, so this path
            // needs a non-null location.
            eNotify(new ENotificationImpl(this, Notification.SET, 2, indExpr, getIndicatorExpression(oldLocation)));
		}
	}

	/**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return The indicator expression
     */
	private static String getIndicatorExpression(SourceLocation newSourceLocation) {
		return removeSpaces(getSourceString(newSourceLocation));
	}

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * Takes the segments of the source location and builds the complete 
     * indicator expression
     * 
     * @return The indicator expression
     */
    private static String getSourceString(SourceLocation newSourceLocation) {
        int numLines = newSourceLocation.getSegments().size();
        if (numLines == 0) {
            return "";
        } else if (1 == numLines) {
            return newSourceLocation.getSegmentSource(0);
        } else {
            // Reserves 9 characters per line, the width of one condition area.
            StringBuffer result = new StringBuffer(numLines*9);
            result.append(newSourceLocation.getSegmentSource(0));
            for (int i = 1; i < numLines; i++) {
                // Joining segments again inserts a blank before each 'O' segment, matching the
                // form that addConditionString builds.
                if (newSourceLocation.getSegmentSource(i).startsWith("O")) {
                    result.append(" ");
                }
                result.append(newSourceLocation.getSegmentSource(i));
            }
            return result.toString();
        }
    }

	/**
	 * Returns the indicator expression after removing every group of three
	 * consecutive spaces.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return The indicator expression
	 */
	private static String removeSpaces(String allConditions) {
		// StringBuffer type defines a replace method
		StringBuffer buf = new StringBuffer(allConditions);

		// Groups of three blanks stand for empty positions and are removed; runs of one or two
		// blanks are kept, so "01   02" becomes "0102" while "01 O02" is unchanged. A null
		// argument throws.
		int index = buf.indexOf("   ");

		while (index != -1) {
			buf.replace(index, index + 3, "");
			index = buf.indexOf("   ");
		}

		return buf.toString();
	}

    /**
     * Always false, so every write-context check also fails.
     */
    public boolean isSatisfiedBy(BitSet indState) {
        // Indicator evaluation is not supported; never satisfied
        return false;
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return The notification chain.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1:
				return basicSetSourceLocation(null, msgs);
			default:
	            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
        } else {
            // Negative ids are container references, so the container is reset.
            return eBasicSetContainer(null, featureID, msgs);
		}
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return The requested value of the feature
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return isInError() ? Boolean.TRUE : Boolean.FALSE;
		case 1:
			return getSourceLocation();
		case 2:
			return getIndicatorExpression();
		}
        return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setInError((Boolean) newValue);
			return;
		case 1:
			setSourceLocation((SourceLocation) newValue);
			return;
		case 2:
			setIndicatorExpression((String) newValue);
			return;
		}
        eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 1:
			setSourceLocation((SourceLocation) null);
			return;
		case 2:
			setIndicatorExpression("");
			return;
		}
        eDynamicUnset(eFeature);
	}

	/**
	 * For the indicator expression this returns true when the internally kept
	 * condition string is not empty; other features are checked by eIsSetGen.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return True: When indicator condition is set, or eIsSetGen returns
	 *         true for other features.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
        case 2:
            // Check the condition string
            if (_indicatorStringBuffer.length() != 0) {
                return true;
            } else {
                return false;
            }
		}		
		return eIsSetGen( eFeature );
	}
	
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public boolean eIsSetGen(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return inError;
		case 1:
			return sourceLocation != null;
		case 2:
            // Since the default is null, this reports true whenever the getter returns non-null,
            // which is always.
            return INDICATOR_EXPRESSION_EDEFAULT == null ? getIndicatorExpression() != null : !INDICATOR_EXPRESSION_EDEFAULT
            .equals(getIndicatorExpression());
		}
        return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return The string representation of this object.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (indicatorExpression: ");
		result.append(getIndicatorExpression());
		result.append(')');
		return result.toString();
    }

    public boolean isSatisfiedBy(WrittenRecord writeContext) {
        return isSatisfiedBy(writeContext.getIndicatorsState().getIndicatorState());
    }

    /**
     * transform indicator expression to source lines
     * 
     */
    public void generateSource(ISourceGenerationTarget generationTarget) {
        IndicatorConditionSynchronizer lineListener = null;
        // The synchronizer is only silenced when tokens are maintained, so that writing the
        // generated lines does not feed back into this condition as a source change.
        if(generationTarget instanceof TokensMaintainer) {
            lineListener = getSourceToIndicatorSynchronizer(getParent());
            if (null != lineListener) {
                // Disable listener so that we don't fire notification for source change
                lineListener.conditionWillBeGenerated();
            }
        }


        String indicator = getIndicatorExpression();
        // store original length of expression, so can tell if its the first
        // condition or not
        // First one at start of line has blank, not 'A#'
        int lengthOfOriginalExpression = indicator.length();
        int numOfLines = 0;
        int indxOfOr = indicator.indexOf('O');
        boolean lastSegment = false;
        // Specify orType to this char
        char andOrChar = ' ';
        DdsLine finalLine = generationTarget.getCurrentLine();
        while (!lastSegment) {
            int endOfSegment = 0;
            // Set segment to search for source
            if (indxOfOr != -1) {
                // index of or, set to -1 for substring
                endOfSegment = indxOfOr-1;
            }
            else {
                // No more Or's found, done with expression
                endOfSegment = indicator.length();
                lastSegment = true;
            }
            // FIRST FOUND, put space, otherwise its O#
            if (indicator.length() != lengthOfOriginalExpression) {
                andOrChar = 'O';
            }
            /*
             * Determine how many lines required to build condition
             */
            String partOfIndicator = indicator.substring(0, endOfSegment);
            int startOfLine = 0;
            int len = partOfIndicator.length();
            // Each source line holds at most 9 condition characters, so a segment of length 20
            // needs ceil(20/9.0) = 3 lines (9, 9 and 2 characters); an empty segment needs 0
            // lines.
            numOfLines = (int) Math.ceil(len / 9.0);

            // Build the condition lines of this segment and create a token for each
            for (int i = 0; i < numOfLines; i++) {
                DdsLine indDdsLine;
                // The last line of the last segment reuses the current line; every earlier line is
                // inserted before it, so the condition lines come out in source order.
                if((i == numOfLines-1) && lastSegment) {
                    indDdsLine = finalLine;
                } else {
                    indDdsLine = generationTarget.addLineBefore(finalLine);
                }
                int endOfLine = startOfLine + 9;
                if (endOfLine > len) {
                    // not more than min(end, length)
                    endOfLine = len;
                }
                // subsequent lines put in an A
                if (i != 0) {
                    andOrChar = 'A';
                }
                String condition = partOfIndicator.substring(startOfLine, endOfLine);
                indDdsLine.setConditionArea(andOrChar + condition);
                
                if(generationTarget instanceof TokensMaintainer) {
                    int firstChar = 6;
                    int length = condition.length()+1;
                    // With a blank connector the token starts at column 7 and leaves the blank
                    // out, so its length is just the condition length.
                    if(andOrChar == ' ') {
                        // A blank in col 6 is not part of the token
                        firstChar += 1;
                        length = length - 1;
                    }
                    ((TokensMaintainer)generationTarget).addToken(indDdsLine, firstChar, length);
                }
               	// startOfLine + 9 chars
               	startOfLine += 9;
            }
            // Drops the OR segment just written along with its 'O'; when no 'O' was found indxOfOr
            // is -1, so substring(0) keeps the text and the loop ends on lastSegment.
            indicator = indicator.substring(indxOfOr+1, indicator.length());
            indxOfOr = indicator.indexOf('O');
        }
        if (null != lineListener) {
            // Enable listener again
            lineListener.conditionWasGenerated(this);
        }
    }

    /**
     * add DDS line to the end of current dds elements. Indicator condition area
     * will be constructed from the columns of the DDS line.
     * 
     */
    public void addLine(DdsLine newLine) {
        String oldIndicatorExpression = null;
        if (eNotificationRequired()) {
            oldIndicatorExpression = getIndicatorExpression();
        }
        /*
         * Leading blanks of the condition area are skipped; a blank or 'A'
         * in column 6 is skipped as well, an 'O' is kept.
         */
        String conditionArea = newLine.getConditionArea();
        int startingIndex = 0;
        // First check for leading blanks
        if(conditionArea.indexOf("       ") == 0) {
            startingIndex = 7;
        } else if(conditionArea.indexOf("    ") == 0) {
            startingIndex= 4;
        } else {
            // Found a potential or, go to end of that first A or O
            char first = newLine.getPaddedDataArea(6,6).charAt(0);
            int skipFirst = 0;
            if (first == ' ' || first == 'A') {
                skipFirst = 1;
            }
            startingIndex = startingIndex + skipFirst;
        }
        // Length runs from the starting index to the last non-blank of the condition area; a line
        // with no condition can give zero or a negative length.
        int length = (newLine.getLastIndexOfNonBlank(newLine.getConditionArea()) + 1)
                - startingIndex;

        addPartialConditions(newLine, startingIndex, length);

        if (eNotificationRequired()) {
            String indExpr = getIndicatorExpression();
            eNotify(new ENotificationImpl(this, Notification.SET, 2, indExpr, oldIndicatorExpression));
        }
    }

    private void addPartialConditions(DdsLine paLine, int skipFirst, int length) {
        if (sourceLocation != null) {
            // Column 6 is where the condition area begins, so the offset is relative to it.
            sourceLocation.addSegment(paLine, 6+skipFirst, length);
        } else {
            addConditionString(paLine.getPaddedDataArea(6+skipFirst,(6+skipFirst + length) - 1));
        }
    }

    /**
     * Adds indicator condition to current indicator condition of this element.
     * Adds source location of this indicator condition to the current source
     * location. If current element has no source location then all indicators
     * are maintained internally by keeping them in string. This method merges
     * indicators of the merged element by appending them to the indicator
     * string.
     * 
     */
    public void addIndicatorCondition(IndicatorCondition condition) {
        if (sourceLocation != null) {
            sourceLocation.addLocation(condition.getSourceLocation());
            if (eNotificationRequired()) {
                // We know that the indicator expression must be appended to the end
                // Expression now contains expression
                String indExpr = getIndicatorExpression();
                // The old value is rebuilt by cutting the appended expression off the end of the
                // new one, which assumes addLocation appends at the end.
                eNotify(new ENotificationImpl(this, Notification.SET, 2, indExpr, indExpr.substring(0, indExpr.length() - condition.getIndicatorExpression().length())));
            }
        } else {
            addConditionString(condition.getIndicatorExpression());
        }
    }

    /**
     * Adds indicator conditions to this indicator condition. Should be used
     * only when this indicator condition has no source location. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    private void addConditionString(String toAppend) {
        int oldLength = _indicatorStringBuffer.length();
        // Only append space if expression starts with an 'O'
        if (toAppend.startsWith("O")) {
            _indicatorStringBuffer.append(" ");
        }
        _indicatorStringBuffer.append(removeSpaces(toAppend));
        if (eNotificationRequired()) {
            String indExpr = getIndicatorExpression();
            // The previous value is the buffer prefix before the append, taken from oldLength.
            eNotify(new ENotificationImpl(this, Notification.SET, 2, indExpr, indExpr.substring(0, oldLength)));
        }
    }

    /**
     * If condition has source location then method returns true if the source
     * location has no segments. Else returns true if indicatorExpression string
     * is empty, otherwise false.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     */
    public boolean isEmpty() {
        if (sourceLocation != null) {
            if (sourceLocation.getSegments().size() == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            if (_indicatorStringBuffer.length() == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

	/**
	 * Clears source location and the indicator string
	 */
	public void clear() {
		if (sourceLocation != null) {
			sourceLocation.clear();
        }
		// Resetting to empty leaves a cleared location and an empty buffer, so isEmpty reports
		// true either way.
		setIndicatorExpression("");
	}

    public void createListeners() {
        // Start listening to tokens changes
        getSourceMaintainer().startListening();
    }

    public void removeListeners() {
        // Stop listening to token
        _source.stopListening();
        _source = null;
    }

    public void removeFromSource(IDdsElement parent) {
        IDdsElementWithSource parentCnr = ElementWithSourceUtil.getElementWithSource(parent);
        IndicatorConditionSynchronizer synchListener = getSourceToIndicatorSynchronizer(parentCnr);
        if (null != synchListener) {
            synchListener.sourceRemovedFor(this);
        }
        // Remove condition source, since we remove from model
        parentCnr.getSourceMaintainer().removeTokenRange(getSourceLocation(), false, false);
    }
    
    protected IndicatorConditionSynchronizer getSourceToIndicatorSynchronizer(
            IDdsElement parent) {
        // The first synchronizer adapter found is returned; null means the parent has none.
        Iterator listeners = parent.eAdapters().iterator();
        while (listeners.hasNext()) {
            Object listener = listeners.next();
            if (listener instanceof IndicatorConditionSynchronizer ) {
                return (IndicatorConditionSynchronizer) listener; 
            }
        }
        return null;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndicatorConditionImpl)) return false;
        // Equality follows the location when this side has one, otherwise the internal string;
        // hashCode is not overridden to match.
        if (sourceLocation != null) {
            return sourceLocation.equals(((IndicatorConditionImpl) o).getSourceLocation());
        } else {
            return _indicatorStringBuffer.toString().equals(((IndicatorConditionImpl) o)._indicatorStringBuffer.toString());
        }
    }

    public ISourceMaintainer getSourceMaintainer() {
        // Created lazily once and reused until removeListeners clears it.
        if (_source == null) {
            _source = new TokensMaintainer(this);
        }
        return _source;
    }

    public List<EStructuralFeature> getChildFeaturesContainingSource() {
        return new ArrayList<EStructuralFeature>();
    }
}
