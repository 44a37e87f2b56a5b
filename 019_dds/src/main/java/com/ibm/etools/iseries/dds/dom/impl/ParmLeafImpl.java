/*
 * Holds one leaf parameter of a DDS keyword as an EMF model object: a raw host-form string plus a
 * decorator type that marks the text as single-quoted, double-quoted, graphic, hex,
 * ampersand-prefixed or undecorated. Undecorated and ampersand values are split on '/' into
 * segments, and segmentIndex records where each segment starts inside rawValue, so segments can be
 * read, replaced or appended without parsing again. Java-side setters and getters convert through
 * the model's bidi routines, while the Raw variants work on host text directly; the decorator adds
 * or strips the surrounding syntax when DDS source is read or written. The reflective eGet, eSet,
 * eUnset and eIsSet methods map feature ids 0 to 4 onto these accessors, and adaptTo turns one or
 * two segments into an ObjectName or QualifiedFieldName.
 */
package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IQualifiedName;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.parmdef.QualifiedFieldName;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import com.ibm.etools.iseries.dds.util.LoggingHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Parm Leaf</b></em>'.
 */
public class ParmLeafImpl extends KeywordParmCompositeImpl implements ParmLeaf {
    /**
     * Used only to report the DDS8122 compile error when adaptTo is asked for a name and the
     * segment count is neither one nor two.
     */
    static Logger _logger = Logger.getLogger(ParmLeafImpl.class.getName());
    public static final String copyright = " \u00a9 Copyright Example Corp 2003, 2006. All rights reserved.";
    /**
     * The default value of the '{@link #getDecoratorType() <em>Decorator Type</em>}' attribute.
     * 
     * @see #getDecoratorType()
     */
    protected static final DecoratorType DECORATOR_TYPE_EDEFAULT = DecoratorType.NULL_LITERAL;
    /**
     * The cached value of the '{@link #getDecoratorType() <em>Decorator Type</em>}' attribute.
     * 
     * @see #getDecoratorType()
     */
    protected DecoratorType decoratorType = DECORATOR_TYPE_EDEFAULT;
    /**
     * The default value of the '{@link #getRawValue() <em>Raw Value</em>}' attribute.
     * 
     * @see #getRawValue()
     */
    protected static final String RAW_VALUE_EDEFAULT = "";
    /**
     * The cached value of the '{@link #getRawValue() <em>Raw Value</em>}' attribute.
     * 
     * @see #getRawValue()
     */
    protected String rawValue = RAW_VALUE_EDEFAULT;
    /**
     * The preferred decorator.
     */
    private Decorator _decorator;
    /**
     * Static, so each decorator kind is created once by createDecorator and shared by every
     * ParmLeafImpl instance rather than built per leaf.
     */
    static private NullDecorator _nullDecorator;
    static private QuotedDecorator _singleQuotedDecorator;
    static private QuotedDecorator _doubleQuotedDecorator;
    static private GraphicDecorator _graphicDecorator;
    static private HexDecorator _hexDecorator;
    static private AmpFieldNameDecorator _ampFieldNameDecorator;
    /**
     * Guards the isNumeric result below; setRawUnsegmentedValue and resetSegments clear it, so any
     * change to rawValue forces the next isNumeric call to parse again.
     */
    private boolean isCacheValid = false;
    private boolean isNumeric = false;
    /**
     * Number of segments appended since the last resetSegments; it always equals
     * segmentIndex.size(), because addRawSegment adds one entry and increments this count
     * together.
     */
    private int numSegments = 0;
    /**
     * Start offset within rawValue of each segment, in order; getRawSegment cuts rawValue between
     * consecutive offsets, and replaceRawSegmentAt shifts the later offsets when a segment changes
     * length.
     */
    private List segmentIndex = new ArrayList(2);

    protected ParmLeafImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return DomPackage.eINSTANCE.getParmLeaf();
    }

    public DdsStatement getDdsStatement() {
        // Starts at this leaf and climbs eContainer links until a DdsStatement is found; returns
        // null if the top of the containment tree is reached first.
        EObject result = this;
        do {
            result = result.eContainer();
        } while (result != null && !(result instanceof DdsStatement));
        return (DdsStatement) result;
    }

    public int getCcsid() {
        DdsStatement statement = getDdsStatement();
        if (statement == null) {
            // No statement; assume CCSID 37 (EBCDIC US).
            return 37;
        }
        return statement.getCcsid();
    }

    public String getValue(boolean isBaseDirectionLTR) {
        // Plain unsegmented names and leaves with no model are returned exactly as stored; only
        // string literals and multi-segment values go through the host-to-Java bidi conversion,
        // with the given base direction.
        if ((!isStringLiteral() && getSegmentCount() <= 1) || getModel() == null) {
            return rawValue;
        }
        return getModel().convertToJavaFromHostBidiString(rawValue, isBaseDirectionLTR);
    }

    public String getValue() {
        return getValue(true);
    }

    public boolean isStringLiteral() {
        // Values 1 to 4 are the decorator kinds that enclose literal text; 0 (no decoration) and 5
        // (ampersand name) are treated as names, not literals.
        switch (getDecoratorType().getValue()) {
            case 3: // '
            case 4: // "
            case 1: // graphic
            case 2: // hex
                return true;
        }
        return false;
    }

    /*
     * Utility state for setValue, below. Quote characters are handled at the keyword value level.
     */
    boolean _beginsWithSlash = false;
    /**
     * Both flags are written by splitIntoSegments and read by setRawValue immediately after the
     * split, so they describe the most recent split only.
     */
    boolean _endsWithSlash = false;

    /**
     * Splits on '/', keeping a double-quoted run, quotes included, as one segment; the character
     * right after the closing quote is skipped as its separator. For "\"a b\"/c" the quote at 0 is
     * scanned to the quote at 4, giving "\"a b\"", i becomes 5 and the loop's i++ skips the '/',
     * then "c" is the last segment. An empty text yields one empty segment.
     */
    private List splitIntoSegments(String text) {
        _beginsWithSlash = false;
        _endsWithSlash = false;
        List segmentList = new ArrayList();
        String curSegment = "";
        if (text.length() == 0) {
            segmentList.add(curSegment);
            return segmentList;
        }
        int endOfString = text.length() - 1;
        for (int i = 0; i <= endOfString; i++) {
            if (text.charAt(i) == ('"')) {
                int j = i + 1;
                while (text.charAt(j) != ('"')) {
                    curSegment = curSegment + text.charAt(j);
                    j++;
                }
                i = j + 1;
                curSegment = '"' + curSegment + '"'; // add quotes
                segmentList.add(curSegment);
                curSegment = "";
            } else if (text.charAt(i) != ('/') && i != endOfString) {
                curSegment = curSegment + text.charAt(i);
            } else {
                // On the last character, a non-slash is part of the final segment, while a slash
                // only terminates it; for "a/b/c/" the result is [a, b, c] with _endsWithSlash
                // set.
                if (text.charAt(i) != ('/'))
                    curSegment = curSegment + text.charAt(i);
                segmentList.add(curSegment);
                curSegment = "";
                if (i == 0 && text.charAt(i) == ('/'))
                    _beginsWithSlash = true;
                if (i == endOfString && text.charAt(i) == ('/')) {
                    // if text ends with a '/' remember this
                    _endsWithSlash = true;
                }
            }
        }
        return segmentList;
    }

    /**
     * Sets the value, splitting slash-separated segments such as a/b/c/ into field names.
     */
    public void setValue(String newValue) {
        if (getModel() != null) {

            // Converts the Java-side text to host form first, so the stored rawValue and all
            // segment offsets are in host characters.
            setRawValue(getModel().convertToHostFromJavaBidiString(newValue, true));
        } else {
            setRawValue(newValue);
        }
    }

    public void setRawValue(String newValue) {
        // Clears segments and rawValue before rebuilding, so the value is replaced rather than
        // appended to.
        resetSegments();
        switch (getDecoratorType().getValue()) {
            case 5: // & name
            case 0: // no decoration
                List segmentList = splitIntoSegments(newValue);
                if (segmentList.size() > 1) {
                    // Notifications are suppressed while each segment is appended through
                    // setRawUnsegmentedValue, and one SET notification for feature 4 is sent
                    // afterwards instead of one per segment.
                    eSetDeliver(false);
                    String oldValue = rawValue;
                    int listSize = segmentList.size();
                    for (int i = 0; i < listSize; i++) {
                        // The last segment receives the trailing '/' flag so the stored value
                        // keeps it.
                        if ((i == listSize - 1) && _endsWithSlash) {
                            // keep the trailing slash of the last segment
                            addRawSegment((String) segmentList.get(i), true);
                        } else
                            addRawSegment((String) segmentList.get(i));
                    }
                    eSetDeliver(true);
                    if (eNotificationRequired())
                        eNotify(new ENotificationImpl(this, Notification.SET, 4, oldValue, rawValue));
                } else {
                    // A value that is only a separator, such as "/", splits into one empty segment
                    // with both flags set and is stored as the literal "/" segment.
                    if (_beginsWithSlash && _endsWithSlash) {// "/" or "//"
                        addRawSegment("/");
                    } else {
                        addRawSegment((String) segmentList.get(0), _endsWithSlash);
                    }
                }
                break;
            // Literal kinds are never split: the whole text becomes one segment, so a '/' inside a
            // quoted or hex value is kept as data.
            case 3: // '
            case 4: // "
            case 1: // graphic
            case 2: // hex
                addRawSegment(newValue);
        }
    }

    public String getDdsString(boolean isJava, boolean isOrientationLTR) {
        // isJava selects the bidi-converted Java form; otherwise the stored host form is used, and
        // either way the current decorator adds its syntax around it.
        String value = isJava ? getValue(isOrientationLTR) : getRawValue();
        return getDecorator().decorate(value);
    }

    public void setDdsString(String newDdsString) {
        // Strips the decorator syntax, then stores the host text directly and splits it into
        // segments, with no bidi conversion.
        setRawValue(getDecorator().undecorate(newDdsString));
    }

    public EList getParms() {
        return ECollections.EMPTY_ELIST;
    }

    private Decorator getDecorator() {
        // Cached per instance; setDecoratorType and addRawSegment reset it, so it follows the
        // current decorator type.
        if (_decorator == null) {
            _decorator = createDecorator();
        }
        return _decorator;
    }

    public DecoratorType getDecoratorType() {
        return decoratorType;
    }

    public Decorator createDecorator() {
        int typeValue;
        // A null type is handled as value 0, no decoration; a value outside 0 to 5 makes this
        // method return null.
        if (getDecoratorType() == null) {
            typeValue = 0;
        } else {
            typeValue = getDecoratorType().getValue();
        }
        switch (typeValue) {
            case 0: // no decoration
                if (_nullDecorator == null) {
                    _nullDecorator = new NullDecorator();
                }
                return _nullDecorator;
            case 3: // '
                if (_singleQuotedDecorator == null) {
                    _singleQuotedDecorator = new QuotedDecorator('\'');
                }
                return _singleQuotedDecorator;
            case 4: // "
                if (_doubleQuotedDecorator == null) {
                    _doubleQuotedDecorator = new QuotedDecorator('"');
                }
                return _doubleQuotedDecorator;
            case 1: // graphic
                if (_graphicDecorator == null) {
                    _graphicDecorator = new GraphicDecorator();
                }
                return _graphicDecorator;
            case 2: // hex
                if (_hexDecorator == null) {
                    _hexDecorator = new HexDecorator();
                }
                return _hexDecorator;
            case 5: // & name
                if (_ampFieldNameDecorator == null) {
                    _ampFieldNameDecorator = new AmpFieldNameDecorator();
                }
                return _ampFieldNameDecorator;
        }
        return null;
    }

    public void setDecoratorTypeGen(DecoratorType newDecoratorType) {
        DecoratorType oldDecoratorType = decoratorType;
        // A null argument is stored as the NULL_LITERAL default, so decoratorType itself is never
        // null after this call.
        decoratorType = newDecoratorType == null ? DECORATOR_TYPE_EDEFAULT : newDecoratorType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDecoratorType, decoratorType));
    }

    /**
     * A new decorator will be created if needed.
     */
    public void setDecoratorType(DecoratorType newDecoratorType) {
        // Drops the cached decorator so the next getDecorator call builds the one for the new
        // type.
        _decorator = null;
        setDecoratorTypeGen(newDecoratorType);
    }

    public String getRawValue() {
        return rawValue;
    }

    public void setRawUnsegmentedValue(String newRawValue) {
        // Marks the numeric cache stale before the raw text changes; segment offsets are not
        // touched here, so callers must keep segmentIndex consistent themselves.
        isCacheValid = false;
        setRawValueGen(newRawValue);
    }

    public void setRawValueGen(String newRawValue) {
        String oldRawValue = rawValue;
        rawValue = newRawValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldRawValue, rawValue));
    }

    /**
     * The result is cached until the raw value changes. Float.parseFloat accepts forms such as
     * "12.5", "-3" and "1E3", so these count as numeric, while "ABC" throws and gives false.
     */
    public boolean isNumeric() {
        if (isCacheValid)
            return isNumeric;
        else {
            try {
                Float.parseFloat(getValue());
                isNumeric = true;
            } catch (Exception e) {
                isNumeric = false;
            }
            isCacheValid = true;
            return isNumeric;
        }
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // A non-negative id is one of this object's own features, where only the source location
        // (1) is contained and is cleared; a negative id is the container link, which is detached.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    return basicSetSourceLocation(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Feature ids: 0 in-error flag, 1 source location, 2 DDS string, 3 decorator type, 4 raw
        // value; anything else goes to the dynamic feature store.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return isInError() ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                return getSourceLocation();
            case 2:
                return getDdsString();
            case 3:
                return getDecoratorType();
            case 4:
                return getRawValue();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // There is no case for feature 2, so a DDS string set reflectively is passed on to
        // eDynamicSet instead of setDdsString; setting feature 4 goes through setRawValue and so
        // splits into segments again.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setInError(((Boolean) newValue).booleanValue());
                return;
            case 1:
                setSourceLocation((SourceLocation) newValue);
                return;
            case 3:
                setDecoratorType((DecoratorType) newValue);
                return;
            case 4:
                setRawValue((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setInError(false);
                return;
            case 1:
                setSourceLocation((SourceLocation) null);
                return;
            case 3:
                setDecoratorType(DECORATOR_TYPE_EDEFAULT);
                return;
            case 4:
                // Unsetting the raw value stores the default through setRawUnsegmentedValue, which
                // leaves the segment count and offsets as they were.
                setRawUnsegmentedValue(RAW_VALUE_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return inError;
            case 1:
                return sourceLocation != null;
            case 2:
                return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
            case 3:
                return decoratorType != DECORATOR_TYPE_EDEFAULT;
            case 4:
                // Each feature counts as set only when it differs from its default; the DDS string
                // is computed from the current value and decorator on every call.
                return RAW_VALUE_EDEFAULT == null ? rawValue != null : !RAW_VALUE_EDEFAULT.equals(rawValue);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (rawValue: ");
        result.append(rawValue);
        result.append(", decoratorType: ");
        result.append(decoratorType);
        result.append(')');
        return result.toString();
    }

    public void accept(IVisitor visitor) {
        // Double dispatch: the visitor receives this object through its ParmLeaf-specific method.
        visitor.visitParmLeaf(this);
    }

    /**
     * A leaf has no child parameters, so one shared empty iterator serves every instance; size,
     * getParmAt, getParms and addParmAt likewise report or accept no children.
     */
    static Iterator s_emptyIterator = new EmptyIterator();

    public Iterator iterator() {
        return s_emptyIterator;
    }

    public KeywordParmComposite getParmAt(int position) {
        return null;
    }

    public void addParmAt(int i, KeywordParmComposite createdParm) {
    }
    
    public int size() {
        return 0;
    }

    /**
     * Method to produce ObjectName object.
     */
    private Object getObjectName() {
        // One segment becomes an unqualified ObjectName built from the decorated DDS string; two
        // segments become a qualifier and a name; any other count logs DDS8122 and returns null.
        int parmCount = numSegments;
        switch (parmCount) {
            case 1:
                // Single segment. Unqualified object name.
                return DomPackage.eINSTANCE.getDomFactory().createObjectName(getDdsString());
            case 2:
                // Double segment. Qualified object name.
                return DomPackage.eINSTANCE.getDomFactory().createObjectName(getSegment(0), getSegment(1));
            default:
                break;
        }
        if (_logger.isLoggable(Level.WARNING))
            _logger.log(LoggingHelper.createCompileError("DDS8122", null, null, this));
        return null;
    }

    /**
     * Method to produce QualifiedFieldName object.
     */
    private Object getQualifiedName() {
        // Same counting rule as getObjectName, but both forms use getSegment, so quoted segments
        // are bidi-converted and no decoration is added.
        int parmCount = numSegments;
        switch (parmCount) {
            case 1:
                // Single segment. Unqualified field name.
                return new QualifiedFieldName(null, getSegment(0));
            case 2:
                // Double segment. Qualified field name.
                return new QualifiedFieldName(getSegment(0), getSegment(1));
            default:
                break;
        }
        if (_logger.isLoggable(Level.WARNING))
            _logger.log(LoggingHelper.createCompileError("DDS8122", null, null, this));
        return null;
    }

    public void setValue(IQualifiedName newValue) {
        // The name is rebuilt from scratch: a qualifier, if present, becomes the first segment
        // with no decoration, then the unqualified name is appended.
        resetSegments();
        // Assign the decorator type
        if (newValue.getQualifier() != null) {
            // This is a segmented name - intentionally no decorators
            setDecoratorType(DecoratorType.NULL_LITERAL);
            // With a qualifier present the name that follows is never given the ampersand
            // decorator, even if it starts with '&'.
            addRawSegment(newValue.getQualifier());
        }
        if (newValue.getUnqualifiedName() != null) {
            // This is a simple, unqualified amp name segment.
            if (newValue.getUnqualifiedName().charAt(0) == '&' && newValue.getQualifier() == null) {
                // Only a '&' as the last segment gets decorated.
                setDecoratorType(DecoratorType.AMPERSAND_LITERAL);
            }
            // A lone '&' name was switched to the ampersand decorator just above, so addRawSegment
            // passes it through that decorator's undecorate before storing it.
            addRawSegment(newValue.getUnqualifiedName());
        }
    }

    /**
     * Retrieve an object or interface of the supplied type.
     * 
     * @param desiredClass
     *            Class defining type the adapter should be of.
     * @return Object that is an instance of the desired class or interface.
     */
    public Object adaptTo(Class desiredClass) {
        // Only ObjectName and QualifiedFieldName are supported; any other class yields null.
        if (desiredClass.equals(ObjectName.class)) {
            return getObjectName();
        }
        if (desiredClass.equals(QualifiedFieldName.class)) {
            return getQualifiedName();
        }
        return null;
    }

    /**
     * Method to set value for this parm.
     * 
     * @param value
     */
    protected void setParmValue(Object value) {
        // Qualified names keep their qualifier and name as separate segments; any other object is
        // turned into text and split on '/' by setValue(String).
        if (value instanceof IQualifiedName) {
            setValue((IQualifiedName) value);
        } else {
            setValue(value.toString());
        }
    }

    /**
     * Converts the segment to host form and appends it to the rawValue.
     * 
     * @param segment
     *            The new segment
     */
    public void addSegment(String segment) {
        // Converts from Java to host form before appending, matching the host offsets kept in
        // segmentIndex.
        addRawSegment(getModel().convertToHostFromJavaBidiString(segment, true));
    }

    public void addRawSegment(String segment) {
        addRawSegment(segment, false);
    }

    private void addRawSegment(String segment, boolean endsWithSlash) {
        // The first segment always starts at offset 0; with the ampersand decorator its text is
        // passed through undecorate so the decorator can add the syntax back when the value is
        // written.
        if (numSegments == 0) {
            // Adding the first segment.
            segmentIndex.add(new Integer(0));
            String newValue = segment;
            if (decoratorType == DecoratorType.AMPERSAND_LITERAL) {
                // Just a single segment means no decoration.
                newValue = getDecorator().undecorate(segment);
            }
            if (endsWithSlash) {
                newValue = newValue + "/";
            }
            setRawUnsegmentedValue(newValue);
        } else {
            // Adding a subsequent segment
            int currentIndex = rawValue.length();
            // The new segment starts after the current text plus one '/' separator; an empty
            // segment without a trailing slash does not add that one.
            int nextIndex = (segment.equals("") && !endsWithSlash) ? currentIndex
                    : (currentIndex + 1); // Don't add 1 for empty segs
            // The prefix decoration is written into rawValue below, which shifts the new segment
            // one position to the right.
            if (decoratorType == DecoratorType.AMPERSAND_LITERAL) {
                // Account for the & decoration.
                nextIndex += 1;
            }
            segmentIndex.add(new Integer(nextIndex));
            // Earlier segments are re-decorated into the stored text before the separator, so the
            // decoration becomes literal characters in rawValue from here on.
            setRawUnsegmentedValue(getDecorator().decorate(rawValue) + "/" + (endsWithSlash ? (segment + "/") : segment));
            // The decoration now sits in rawValue itself, so switching to no decoration keeps it
            // from being applied a second time; the field is set directly, so no notification is
            // sent for this change.
            if (decoratorType == DecoratorType.AMPERSAND_LITERAL) {
                // Now we have to wipe off the & decorator.
                decoratorType = DecoratorType.NULL_LITERAL;
                _decorator = createDecorator();
            }
        }
        // Increment the segment count.
        numSegments++;
    }

    public String getSegment(int index) {
        // For a segment beginning with a single or double quote, the quotes are included, and with
        // a model the text is bidi-converted to Java form.
        String segment = getRawSegment(index);
        if (segment.length() > 0) {
            char firstChar = segment.charAt(0);
            if ((firstChar == '\'' || firstChar == '"') && getModel() != null) {
                return getModel().convertToJavaFromHostBidiString(segment, true);
            }
        }
        return segment;
    }

    public String getRawSegment(int index) {
        // Out-of-range indexes, including any index when there are no segments, return null rather
        // than throwing.
        if (index < 0 || index > numSegments - 1) {
            return null;
        }
        int currentSegmentPosition = getSegmentIndexAt(index);
        // The last segment runs to the end of rawValue, minus a trailing '/' if one is stored.
        if (index == numSegments - 1) {
            // Return the rest of the string
            if (rawValue.length() > 0 && rawValue.charAt(rawValue.length() - 1) == '/') {
                return rawValue.substring(currentSegmentPosition, rawValue.length() - 1);
            } else {
                return rawValue.substring(currentSegmentPosition);
            }
        } else {
            int nextSegmentPosition = getSegmentIndexAt(index + 1);
            // The end expression reduces to nextSegmentPosition - 1, which leaves out the '/'
            // separator. For "LIB/FILE" with offsets [0, 4], segment 0 is substring(0, 3), "LIB",
            // and segment 1 is substring(4), "FILE".
            String tmp = rawValue.substring(currentSegmentPosition, (currentSegmentPosition + nextSegmentPosition - currentSegmentPosition - 1));
            return tmp;
        }
    }

    public int getSegmentCount() {
        return numSegments;
    }

    private void resetSegments() {
        numSegments = 0;
        segmentIndex.clear();
        // Sets the field directly without notification; the setters that call this send
        // notifications as segments are added back.
        rawValue = "";
        isCacheValid = false;
    }

    public void replaceSegmentAt(String segment, int index) {
        // Without a model the segment is used as given, without bidi conversion.
        if (getModel() != null) {
            segment = getModel().convertToHostFromJavaBidiString(segment, true);
        }
        replaceRawSegmentAt(segment, index);
    }

    public void replaceRawSegmentAt(String segment, int index) {
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // An index at or past the end appends a new segment instead of replacing one.
        if (index >= numSegments) {
            addRawSegment(segment);
            return;
        } else if (index == numSegments - 1) {
            // We replace as if the old segment were always followed by
            // the 'end' of the field name, the decorator, whatever.
            int currentSegmentPosition = getSegmentIndexAt(index);
            // No offsets follow the last segment, so this shift changes nothing; the text from the
            // segment's start onward, including any trailing '/', is replaced by the new segment.
            shiftIndices(index + 1, rawValue.length() - currentSegmentPosition - segment.length());
            setRawUnsegmentedValue(rawValue.substring(0, currentSegmentPosition) + segment);
        } else {
            int currentSegmentPosition = getSegmentIndexAt(index);
            int nextSegmentPosition = getSegmentIndexAt(index + 1);
            // The separator at nextSegmentPosition - 1 is kept. For "LIB/FILE/MBR" with offsets
            // [0, 4, 9], replacing segment 1 with "X" gives "LIB/" + "X" + "/MBR" = "LIB/X/MBR",
            // and the shift below is 1 - (9 - 4 - 1) = -3, moving offset 2 from 9 to 6.
            setRawUnsegmentedValue(rawValue.substring(0, currentSegmentPosition) + segment + rawValue.substring(nextSegmentPosition - 1));
            shiftIndices(index + 1, segment.length() - (nextSegmentPosition - currentSegmentPosition - 1));
        }
    }

    private void shiftIndices(int fromIndex, int delta) {
        // Adds delta to every offset from fromIndex to the last segment, so later segments still
        // point at their text after an earlier one changes length.
        for (int i = fromIndex; i < numSegments; i++) {
            Integer tmp = new Integer(getSegmentIndexAt(i) + delta);
            segmentIndex.set(i, tmp);
        }
    }

    private int getSegmentIndexAt(int segmentNumber) {
        return ((Integer) segmentIndex.get(segmentNumber)).intValue();
    }

    public String getDecoratedValue() {
        // Java-side counterpart of getDdsString: uses the bidi-converted value with the default
        // left-to-right direction.
        return getDecorator().decorate(getValue());
    }

    public void setDecoratedValue(String newValue) {
        // Strips the decoration, then converts to host form and splits into segments through
        // setValue(String).
        setValue(getDecorator().undecorate(newValue));
    }

    public SourceIndex insertParm(SourceIndex insertionPoint, List<KeywordParmComposite> overlappedParms,
            ISourceGenerationTarget generationTarget) {

        // The target is prepared first, then a delimiter is inserted before the token, the token
        // itself, and a delimiter after, with the insertion point advanced by each step.
        generationTarget.prepareForGeneration();
        insertionPoint = addTokenDelimiterBefore(insertionPoint, overlappedParms, generationTarget);

        IDdsElement parent = this.getParent();
        // The inserted string is flagged as the final string of its keyword when the parent is an
        // implicit Keyword.
        boolean finalStringInKeyword = parent != null && parent instanceof Keyword && ((Keyword) parent).isImplicit();
        // When this leaf is the last operand of a ParmExpression, one character is reserved after
        // the inserted string.
        int reservedChars = (parent != null && parent instanceof ParmExpression && getNext() == null) ? 1 : 0;
        insertionPoint = insertString(getDdsString(), insertionPoint, overlappedParms, generationTarget, false, true,
                finalStringInKeyword, reservedChars);

        return addTokenDelimiterAfter(insertionPoint, overlappedParms, generationTarget);
    }
}
