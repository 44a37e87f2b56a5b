/*
 * Keeps the ordered list of keywords owned by one DDS statement and answers lookups over it: by
 * keyword id, by id under a display-size condition, by id plus reserved-word parameter, and for
 * aid-key keywords. The list is an EMF containment list whose add and remove hooks pass each
 * change to registered add/remove listeners, so keywords added by createKeyword, copyKeyword or
 * eSet all reach those listeners. The owning statement is linked through EMF's container
 * mechanism, with this object's feature 2 paired with the statement's feature 3. The reflective
 * eGet/eSet/eUnset/eIsSet methods dispatch on feature ids 0 to 2. Keywords are turned into DDS
 * text, or appended to a source generation target, in list order.
 */
package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.annotation.AidKey;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdPackage;
import com.ibm.etools.iseries.dds.dom.synch.ISourceGenerationTarget;
import com.ibm.etools.iseries.dds.dom.synch.SourceIndex;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * A container for the {@link com.ibm.etools.iseries.dds.dom.Keyword keywords} of a DDS statement.
 * 
 * @see com.ibm.etools.iseries.dds.dom.Keyword
 */
public class KeywordContainerImpl extends EObjectImpl implements KeywordContainer
{

    public static final String             copyright                 = " \u00a9 Copyright IBM Corp 2003, 2006"; //$NON-NLS-1$

    // Feature ids: 0 = inError, 1 = keywords, 2 = ddsStatement; the statement's keyword container feature is 3.

    private class KeywordFindResult implements Iterator
    {
        /**
         * Look-ahead iterator over the keywords with one id: _nextKeyword always holds what next()
         * will return, or null once no further match exists, and _currentPos is that match's
         * index.
         */
        int     _currentPos   = 0;
        Keyword _nextKeyword  = null;
        KeywordId _targetId;

        public KeywordFindResult(KeywordId id)
        {
            this._targetId = id;
            // The first search runs in the constructor, so peek() is valid before any next() call;
            // removeKeyword(KeywordId) relies on this to report the first match.
            findNextKeyword();
        }

        private void findNextKeyword()
        {
            // The scan starts at _currentPos and reads the list size on every pass, so it always
            // works on the list as it is now rather than a snapshot.
            for (int i = _currentPos; i < getKeywords().size(); i++)
            {
                if (getKeywordAt(i).getId().equals(_targetId))
                {
                    _currentPos = i;
                    _nextKeyword = getKeywordAt(i);
                    return;
                }
            }
            _nextKeyword = null;
            return;
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        public boolean hasNext()
        {
            if (_nextKeyword != null)
                return true;
            return false;
        }

        /**
         * Hands back the pending match, moves one index past it and searches again; when exhausted
         * it returns null rather than throwing NoSuchElementException.
         */
        public Object next()
        {
            Keyword prevKeyword = _nextKeyword;
            _currentPos++;
            findNextKeyword();
            return prevKeyword;
        }

        /**
         * Returns the pending match without advancing, so it can be read repeatedly.
         */
        public Keyword peek()
        {
            return _nextKeyword;
        }

    }

    /**
     * The default value of the '{@link #isInError() <em>In Error</em>}' attribute.
     * 
     * @see #isInError()
     */
    protected static final boolean IN_ERROR_EDEFAULT     = false;

    /**
     * The flag representing the value of the '{@link #isInError() <em>In Error</em>}' attribute.
     * 
     * @see #isInError()
     */
    protected boolean              inError               = IN_ERROR_EDEFAULT;

    /**
     * The cached value of the '{@link #getKeywords() <em>Keywords</em>}' containment reference list.
     * 
     * @see #getKeywords()
     */
    protected EList                keywords              = null;
    /**
     * Listeners called from the keyword list's didAdd/didRemove hooks, in the order they were
     * registered.
     */
    private List keywordAddRemoveListeners = new ArrayList();
    
   
    protected KeywordContainerImpl()
    {
        super();
    }

    protected EClass eStaticClass()
    {
        return DomPackage.eINSTANCE.getKeywordContainer();
    }

    /**
     * Indicates if one of the Keywords has a state of error.
     */
    public boolean isInError()
    {
        return inError;
    }

    public void setInError(boolean newInError)
    {
        boolean oldInError_ = inError;
        inError = newInError;
        // Notifies with feature id 0, the inError attribute, carrying the old and new values even
        // when they are equal.
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0,
                oldInError_, inError));
    }
    
    public void addKeywordAddRemoveListener(IObjectAddRemoveListener newListener)
    {
        keywordAddRemoveListeners.add(newListener);
    }
    

    public void removeKeywordAddRemoveListener(Object toRemove)
    {
        // Removes by equals on any Object; an unregistered object leaves the list unchanged.
        keywordAddRemoveListeners.remove(toRemove);
    }
    

    public EList getKeywords()
    {
        if (keywords == null)
        {
            // Created lazily on first access; feature id 1 tells EMF that this list fills the
            // keywords reference, so each added keyword gets this object as its container and
            // leaves any previous container.
            keywords = new EObjectContainmentEList(Keyword.class, this, 1)
            {
				private static final long serialVersionUID = -6506897264313101462L;

                // Runs after the keyword is already in the list, so a listener can see it through
                // getKeywords().
                protected void didAdd(int index, Object newObject)
                { 
                    for (int i = 0; i < keywordAddRemoveListeners.size(); i++)
                    {
                        ((IObjectAddRemoveListener)keywordAddRemoveListeners.get(i)).objectAdded(newObject);
                    }
                }

                protected void didRemove(int index, Object oldObject)
                { 
                    for (int i = 0; i < keywordAddRemoveListeners.size(); i++)
                    {
                        ((IObjectAddRemoveListener)keywordAddRemoveListeners.get(i)).objectRemoved(oldObject);
                    }
                }
            };
        }
        return keywords;
    }

    public DdsStatement getDdsStatement()
    {
        // Only a container attached through feature 2 counts as the statement; a container under
        // any other feature yields null.
        if (eContainerFeatureID != 2)
            return null;
        return (DdsStatement) eContainer;
    }

    public void setDdsStatement(DdsStatement newDdsStatement)
    {
        // Real work is needed when the statement changes, or when the same object already contains
        // this under a different feature; otherwise only a notification with equal old and new
        // values is sent.
        if (newDdsStatement != eContainer
                || (eContainerFeatureID != 2 && newDdsStatement != null))
        {
            // Rejects a statement that is itself inside this container, which would create a
            // containment cycle.
            if (EcoreUtil.isAncestor(this, newDdsStatement))
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
            NotificationChain msgs = null;
            // Order matters: detach from the old container, have the new statement set its
            // feature-3 reference to this, then record the new container; all resulting
            // notifications are collected in msgs and dispatched once.
            if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
            if (newDdsStatement != null)
                msgs = ((InternalEObject) newDdsStatement).eInverseAdd(this, 3,
                        DdsStatement.class, msgs);
            msgs = eBasicSetContainer((InternalEObject) newDdsStatement, 2,
                    msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
                2, newDdsStatement, newDdsStatement));
    }

    public IDdsElement getParent()
    {
        return (IDdsElement) eContainer();
    }

    public void setParent(IDdsElement parent)
    {
        // Only a DdsStatement parent has any effect, by making this its keyword container; other
        // parents and null are ignored.
        if (parent instanceof DdsStatement)
        {
            ((DdsStatement)parent).setKeywordContainer(this);
            return;
        }
    }

    public DdsModel getModel()
    {
        // Assumes the parent is a DdsStatement; with no container, getParent() returns null and
        // this call throws NullPointerException.
        return ((DdsStatement) getParent()).getModel();
    }

    public int size()
    {
        return getKeywords().size();
    }

    public Keyword getKeywordAt(int idx)
    {
        return (Keyword) getKeywords().get(idx);
    }

    public Keyword findKeyword(KeywordId id)
    {
        // Linear scan in list order; returns the first keyword whose id equals the argument, or
        // null.
        for (int i = 0; i < getKeywords().size(); i++)
        {
            Keyword kwd = getKeywordAt(i);
            if (kwd.getId().equals(id)) return kwd;
        }
        return null;
    }

    public boolean isKeywordSpecified(KeywordId id)
    {
        if (findKeyword(id) != null)
            return true;
        else
            return false;
    }
    
    public Iterator findKeywords(KeywordId id)
    {
        return new KeywordFindResult(id);
    }

    public Keyword findKeyword(KeywordId id, Device dsz)
    {
        // Only keywords that are DisplaySizeConditionableKeyword can be returned. The first whose
        // condition dsz satisfies wins at once; failing that, the first with an unknown (null)
        // answer is kept as a fallback. Example: matches at positions 0 (null), 1 (false), 2
        // (true) return position 2; without position 2, position 0.
        Keyword checkKeyword = null;
        Keyword maybe = null;
        for (int i = 0; i < getKeywords().size(); i++)
        {
            checkKeyword = getKeywordAt(i);
            if (checkKeyword.getId().equals(id))
            {
                if (checkKeyword instanceof DisplaySizeConditionableKeyword)
                {
                    Boolean isSatisfied = ((DisplaySizeConditionableKeyword) checkKeyword).isSatisfiedByCondition(dsz);
                    // true -> kwd satisfies condition
                    // false -> kwd not satisfied by condition
                    // null -> Keyword not known to apply
                    if (isSatisfied == null)
                    {
                        if (maybe == null)
                        {
                            maybe = checkKeyword;
                        }
                    }
                    else if (isSatisfied.booleanValue())
                    {
                        return checkKeyword;
                    }
                }
            }
        }

        return maybe;
    }

    // 	searches through this keycontainer for a keyword with the passed in id
    // 	and then searches through this keyword for a keywordparmcomposite matching
    //  the parm id.  If both are found, the matching parm is returned else null
    public KeywordParmComposite findKeywordWithParm(KeywordId kwdId, ReservedWordId parmId)
    {
        // Keywords are scanned in order and their parms in order, so the first ReservedWordParm
        // with parmId under any keyword with kwdId is returned; parms of other kinds are skipped.
        KeywordParmComposite kpcReturn;
        int iCount = getKeywords().size();
        for (int i = 0; i < iCount; i++)
        {
            Keyword keyword = getKeywordAt(i);
            if (keyword.getId().equals(kwdId))
            {
                EList lstParams = keyword.getParms();
                int jCount = lstParams.size();
                for (int j = 0; j < jCount; j++)
                {
                    kpcReturn = (KeywordParmComposite) lstParams.get(j);
                    if (kpcReturn instanceof ReservedWordParm)
                    {
                        if (((ReservedWordParm) kpcReturn).getId().equals(parmId))
                        {
                            return kpcReturn;
                        }
                    }
                }
            }
        }
        return null;
    }

    public void setKeywordForDevice(ConditionableKeyword kwd, Device device)
    {
        throw new UnsupportedOperationException();
    }

    public Keyword createInheritedKeyword(KeywordId id)
    {
        // Inherited keywords are always built for the PF type and then flagged, which lets
        // removeInheritedKeywords drop them later.
        Keyword result = createKeyword(id, DdsType.PF_LITERAL);
        result.setInherited(true);
        return result;
    }

    public Keyword createKeyword(KeywordId id, DdsType ddsType)
    {
        Keyword result = null;
        // The factory is chosen by the type's integer value: 0 uses the Dspkwd factory, 1 the
        // Prtkwd factory, and 2 and 3 share the Dbkwd factory.
        switch (ddsType.getValue())
        {
            case 0:
                result = DspkwdPackage.eINSTANCE.getDspkwdFactory().createKeywordForId(id);
                break;
            case 1:
                result = PrtkwdPackage.eINSTANCE.getPrtkwdFactory().createKeywordForId(id);
                break;
            case 2:
            case 3: // FALL THROUGH
                result = DbkwdPackage.eINSTANCE.getDbkwdFactory().createKeywordForId(id);
                break;
            // For any other value result stays null, and that null is still passed to add and
            // returned.
            default:
        }
        // Adding makes this container the keyword's owner and fires the listener hooks.
        getKeywords().add(result);
        return result;
    }

    public Keyword removeKeyword(KeywordId id)
    {
        // The first match is read with peek() before anything is removed, so the return value is
        // that first keyword, or null if none has the id; matches are then removed as the iterator
        // yields them.
        KeywordFindResult kwds = (KeywordFindResult) findKeywords(id);
        Keyword result = kwds.peek();
        while (kwds.hasNext())
            getKeywords().remove(kwds.next());
        return result;
    }
    
    /**
     * Removes the given keyword from this container.
     */
    public void removeKeyword(Keyword keyword)
    {
        // Removing through the list clears the keyword's container and fires didRemove for the
        // listeners.
        getKeywords().remove(keyword);
    }


    public Keyword copyKeyword(Keyword source)
    {
        // The copy is made by the Dom factory and appended; a null source changes nothing and
        // returns null.
        Keyword target = null;
        DomFactory currentFactory = DomPackage.eINSTANCE.getDomFactory();
        if (source != null)
        {
            target = (Keyword) currentFactory.copy(source, false);
            // Clears the copy's source location so it is not tied to the source keyword's
            // position.
            target.setSourceLocation(null);
            getKeywords().add(target);
        }
        return target;
    }

    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs)
    {
        // Called from the other end of a bidirectional link. For feature 2 (the statement) and for
        // negative ids (a container holding this through its own feature), any current container
        // is detached before the new one is recorded.
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 2:
                    if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 2, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        else
        {
            if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, featureID, msgs);
        }
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 1:
                    // Takes the keyword out with basicRemove, which skips inverse callbacks
                    // because the keyword's side is already being changed.
                    return ((InternalEList) getKeywords()).basicRemove(otherEnd, msgs);
                case 2:
                    // Leaving the statement only clears the container; the statement updates its
                    // own side.
                    return eBasicSetContainer(null, 2, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        else
        {
            return eBasicSetContainer(null, featureID, msgs);
        }
    }

    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
    {
        if (eContainerFeatureID >= 0)
        {
            // For feature 2 the statement is asked to drop its feature-3 reference to this.
            switch (eContainerFeatureID)
            {
                case 2:
                    return eContainer.eInverseRemove(this, 3,
                            DdsStatement.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // A negative id means the container holds this through one of its own features, recovered
        // as EOPPOSITE_FEATURE_BASE minus the id.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                // Boxes the primitive flag, as the reflective API returns objects.
                return isInError() ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                return getKeywords();
            case 2:
                return getDdsStatement();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setInError(((Boolean) newValue).booleanValue());
                return;
            case 1:
            {
                // Clears first and then adds, so listeners see every old keyword removed before
                // any new one is added; newValue must be a Collection of keywords.
                getKeywords().clear();
                getKeywords().addAll((Collection) newValue);
                return;
            }
            case 2:
                setDdsStatement((DdsStatement) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setInError(IN_ERROR_EDEFAULT);
                return;
            case 1:
                getKeywords().clear();
                return;
            case 2:
                setDdsStatement((DdsStatement) null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                // Counts as set only when the flag differs from the default false, that is when it
                // is true.
                return inError != IN_ERROR_EDEFAULT;
            case 1:
                // A list never created, or an empty one, counts as unset, and the check does not
                // force lazy creation.
                return keywords != null && !keywords.isEmpty();
            case 2:
                return getDdsStatement() != null;
        }
        return eDynamicIsSet(eFeature);
    }

    public String getDdsString()
    {
        // Defaults to isJava true and left-to-right orientation.
        return getDdsString(true, true);
    }

    public String getDdsString(boolean isJava, boolean isOrientationLTR)
    {
        int kwdCount = size();
        // Keyword texts are joined by single spaces, with none leading or trailing; an empty
        // container gives an empty string. Example: keywords rendering as A and B(1) give "A
        // B(1)". The capacity of 10 characters per keyword is only a starting size.
        StringBuffer ddsString = new StringBuffer(kwdCount * 10);
        if (kwdCount > 0)
        {
            ddsString.append(getKeywordAt(0).getDdsString(isJava, isOrientationLTR));
        }
        for (int i = 1; i < kwdCount; i++)
        {
            ddsString.append(' ');
            ddsString.append(getKeywordAt(i).getDdsString(isJava, isOrientationLTR));
        }
        return ddsString.toString();
    }

    public String toString()
    {
        // Proxies use only the inherited text, as their attributes are not loaded.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (inError: "); //$NON-NLS-1$
        result.append(inError);
        result.append(')');
        return result.toString();
    }

    public void accept(IVisitor visitor)
    {
        // Visits keywords in list order, then calls visitEndOfKeywords once, even when there are
        // no keywords.
        for (int i = 0; i < size(); i++)
            getKeywordAt(i).accept(visitor);
        visitor.visitEndOfKeywords(this);
    }

    public void generateSource(ISourceGenerationTarget generationTarget, DdsLine ddsLine, boolean reuseFirstLine)
    {
        List keywords = getKeywords();
        int keywordCount = keywords.size();
        for (int i = 0; i < keywordCount; i++)
        {
            Keyword currentKwd = (Keyword) keywords.get(i);
            // Every keyword gets a new line appended at the end, except the first when
            // reuseFirstLine is true and it does not ask for a new line; that one goes into the
            // given ddsLine. Example: reuseFirstLine true and two keywords without the flag put
            // the first into ddsLine and the second into one added line.
            if (!reuseFirstLine || i != 0 || currentKwd.isGenerateOnNewLine())
            {
                ddsLine = generationTarget.addLineAtEnd();
            }
            // Each keyword inserts its text at the current line through the generation target
            // returned for that keyword.
            currentKwd.insertParm(new SourceIndex(ddsLine), null, generationTarget.getGenerationTargetFor(currentKwd));
        }
    }


    /**
     * Does nothing in this class; no listeners are created here.
     */
    public void createListeners()
    {

    }

    /**
     * Does nothing in this class; there are no listeners to remove.
     */
    public void removeListeners()
    {

    }

    public Iterator getAidKeyKeywords()
    {
        // Unlike KeywordFindResult, the first search is deferred until the first hasNext() or
        // next() call, so keywords added between creating the iterator and using it are still
        // seen.
        return new Iterator()
        {
            int _currentPos = 0;
            boolean _initialized = false;
            Keyword _nextKeyword = null;

            private void findNextKeyword()
            {
                for (int i = _currentPos; i < getKeywords().size(); i++)
                {
                    Keyword currentKeyword = (Keyword) getKeywords().get(i);
                    // Matches SFLFOLD and SFLDROP by reference against the literals, plus any id
                    // for which AidKey.get returns a value.
                    if (currentKeyword.getId() == KeywordId.SFLFOLD_LITERAL
                            || currentKeyword.getId() == KeywordId.SFLDROP_LITERAL
                            || AidKey.get(currentKeyword.getId()) != null)
                    {
                        _currentPos = i;
                        _nextKeyword = (Keyword) getKeywords().get(i);
                        return;
                    }
                }
                _nextKeyword = null;
                return;
            }

            public void remove()
            {
                throw new UnsupportedOperationException();
            }

            public boolean hasNext()
            {
                if (!_initialized)
                {
                    findNextKeyword();
                    _initialized = true;
                }
                if (_nextKeyword != null)
                    return true;
                return false;
            }

            public Object next()
            {
                // next() also runs the deferred first search, so calling it without hasNext()
                // still starts from the first matching keyword; when exhausted it returns null.
                if (!_initialized)
                {
                    findNextKeyword();
                    _initialized = true;
                }
                Keyword prevKeyword = _nextKeyword;
                _currentPos++;
                findNextKeyword();
                return prevKeyword;
            }
        };
    }

    public int getCcsid()
    {
        // Without a container returns 37; otherwise the container, cast to DdsStatement whatever
        // its feature, supplies the CCSID.
        if (eContainer == null)
            return 37;
        return ((DdsStatement) eContainer).getCcsid();
    }
    
    public Keyword getPreviousKeyword(Keyword keywordAfter)
    {
        // indexOf gives -1 for a keyword not in the list and 0 for the first keyword; both lead to
        // null, as neither has a predecessor.
        int after = getKeywords().indexOf(keywordAfter);
        if (after > 0)
        {
            return getKeywordAt(after - 1);
        }
        return null;
    }

    public DdsLine getLineBefore(Keyword keywordAfter)
    {
        DdsStatement statement = getDdsStatement();
        Keyword previous = getPreviousKeyword(keywordAfter);
        if (previous != null)
        {
            // When the previous keyword ends on the statement's own line, it is ignored and the
            // statement's last line before its children is used instead; otherwise the previous
            // keyword's last line is returned.
            if (statement != null && previous.getLastLine() == statement.getLine())
            {
                previous = null;
               
            }
            else
            {
                return previous.getLastLine();
            }
        }
        // With no previous keyword and no statement there is no line to return.
        if (statement == null)
            return null;
        return statement.getLastLineBeforeChildren();
    }

    public Keyword getNextKeywordAfter(KeywordParmComposite thisKeyword)
    {
       // Delegates to ParmContainerImpl's shared helper, passing the keyword list and this as
       // owner, and casts the result to Keyword.
       return  (Keyword) ParmContainerImpl.getNextParmAfter(thisKeyword, getKeywords(), this); 
    }

    public void removeInheritedKeywords()
    {
        int count = size();
        Keyword kwd;
        // Walks backward from the end so removing an element never shifts the indexes still to be
        // visited. Example: three keywords are checked at indexes 2, 1, then 0.
        while (count-- > 0)
        {
            kwd = getKeywordAt(count);
            if (kwd.isInherited())
            {
                getKeywords().remove(kwd);
            }
        }
    }
    
}
