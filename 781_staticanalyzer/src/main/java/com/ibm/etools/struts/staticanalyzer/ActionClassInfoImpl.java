/*
 * Analyzes the compiled bytecode of a Struts Action subclass and records, for each return in its
 * perform methods, what that exit path may do. build picks each method named perform, builds a
 * control flow graph and a used-values analysis for it, and hands both to analyzePerformMethod.
 * analyzePerformMethod finds each call of interest once: saveErrors, findForward, attribute
 * get/set/remove, response printing, setRedirect and setPath, plus every checkcast. For every
 * return point it then creates a RichReturnStatementInfo, whose collectors use graph reachability
 * to keep only the calls that can come before that return, and freezes the result into a
 * ReturnStatementInfo. Form casts and return summaries accumulate in sorted sets, which the
 * getters expose as cached lists.
 */
package com.ibm.etools.struts.staticanalyzer;

import com.ibm.etools.struts.staticanalyzer.util.BasicBlockFinder;
import com.ibm.etools.struts.staticanalyzer.util.CFGReachability;
import com.ibm.etools.struts.staticanalyzer.util.MethodFilter;
import com.ibm.etools.struts.staticanalyzer.util.StringUsedValues;
import com.ibm.toad.analyses.usedvalues.MethodUVInfo;
import com.ibm.toad.analyses.usedvalues.UVConstantInt;
import com.ibm.toad.analyses.usedvalues.UVConstantNull;
import com.ibm.toad.analyses.usedvalues.UVConstantString;
import com.ibm.toad.analyses.usedvalues.UVCreated;
import com.ibm.toad.analyses.usedvalues.UVInfoBuilder;
import com.ibm.toad.analyses.usedvalues.UVMethodArgument;
import com.ibm.toad.analyses.usedvalues.UVNewArray;
import com.ibm.toad.analyses.usedvalues.UVNewObject;
import com.ibm.toad.analyses.usedvalues.UsePoint;
import com.ibm.toad.analyses.usedvalues.UsedValue;
import com.ibm.toad.analyses.usedvalues.utils.CodePoint;
import com.ibm.toad.analyses.usedvalues.utils.FixedSet;
import com.ibm.toad.analyses.usedvalues.utils.OpcodeFilter;
import com.ibm.toad.cfparse.ClassFile;
import com.ibm.toad.cfparse.ConstantPool;
import com.ibm.toad.cfparse.MethodInfo;
import com.ibm.toad.cfparse.MethodInfoList;
import com.ibm.toad.jan.jbc.CFG;
import com.ibm.toad.jan.jbc.JBCVisitor;
import com.ibm.toad.jan.jbc.cfgimpl.CFGFactory;
import com.ibm.toad.jan.jbc.utils.JBCUtils;

import java.util.Collection;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

/***
 * Implements the <code>ActionClassInfo</code> API by using TOAD to analyze an Action subclass.
 * @see ActionClassInfo
 **/
class ActionClassInfoImpl implements ActionClassInfo {

    /**
     * Returns a Vector copy of the form casts in the set's sort order. The copy is built on first
     * use and reused until addFormCast clears it, so callers share one list object between adds.
     */
    public List getFormCasts() {
        if (formCastsAsList == null)
            formCastsAsList = new Vector(formCasts);
        return formCastsAsList;
    }

    /**
     * Same lazy caching as getFormCasts: the copy lists the return summaries in bytecode offset
     * order and is rebuilt only after addReturnStatement clears it.
     */
    public List getReturnStatements() {
        if (returnStatementsAsList == null)
            returnStatementsAsList = new Vector(returnStatements);
        return returnStatementsAsList;
    }

    /**
     * Clearing the cached list keeps getFormCasts from handing out a stale snapshot; a cast that
     * compares equal to one already held is dropped by the set.
     */
    void addFormCast(TypeData cast) {
        formCasts.add(cast);
        formCastsAsList = null;
    }

    /**
     * The set orders and deduplicates by ReturnStatementInfo.compareTo, that is by the return's
     * bytecode offset, so a summary whose offset is already present is not added.
     */
    void addReturnStatement(ReturnStatementInfo returnStatement) {
        returnStatements.add(returnStatement);
        returnStatementsAsList = null;
    }

    /**
     * Sorted, duplicate-free stores behind the list getters.
     */
    TreeSet formCasts = new TreeSet();
    TreeSet returnStatements = new TreeSet();
    /**
     * Every checkcast use point of the most recently analyzed perform method. collectCastInfo
     * fills it and collectGetAttributeInfo reads it for each return, so collectCastInfo must run
     * first.
     */
    UsePoint[] castPoint;

    /**
     * Lazily built copies of the two sets; null means the next getter call must rebuild the copy.
     */
    List formCastsAsList;
    List returnStatementsAsList;

    // ReturnStatementInfo implementation

    static class ReturnStatementInfo implements ActionClassInfo.ReturnStatementInfo, Comparable {

        /**
         * These getters return the stored lists themselves, not copies; each BooleanState stays
         * UNKNOWN unless a collector set it on the rich object.
         */
        public Location getLocation() {
            return location;
        }

        public List getForwardLookups() {
            return forwardLookups;
        }

        public List getPathValues() {
            return pathValues;
        }

        public BooleanState getRedirectionFlagValue() {
            return redirectionFlagValue;
        }

        public BooleanState getResponseWritten() {
            return responseWritten;
        }

        public BooleanState getReturnsNull() {
            return returnsNull;
        }

        public BooleanState couldReturnNullWithoutResponse() {
            return returnsNullWithoutResponse;
        }

        public BooleanState couldReturnObjectRefAndResponse() {
            return returnsObjectRefAndResponse;
        }

        public List getAttributesSet() {
            return attributesSet;
        }

        public List getAttributesRead() {
            return attributesRead;
        }

        public List getAttributesRemoved() {
            return attributesRemoved;
        }

        public BooleanState getErrorsCleared() {
            return errorsCleared;
        }

        public List getErrorNames() {
            return errorNames;
        }

        /**
         * Snapshot of a finished RichReturnStatementInfo. Each TreeSet is copied into a new
         * Vector, so the lists keep the set's sort order and no longer change when the rich object
         * does. The return's bytecode offset is kept as the identity used by equals and compareTo.
         */
        ReturnStatementInfo(RichReturnStatementInfo rich) {
            location = rich.location;
            forwardLookups = new Vector(rich.forwardLookups);
            pathValues = new Vector(rich.pathValues);
            redirectionFlagValue = rich.redirectionFlagValue;
            responseWritten = rich.responseWritten;
            returnsNull = rich.returnsNull;
            returnsNullWithoutResponse = rich.returnsNullWithoutResponse;
            returnsObjectRefAndResponse = rich.returnsObjectRefAndResponse;
            attributesSet = new Vector(rich.attributesSet);
            attributesRead = new Vector(rich.attributesRead);
            attributesRemoved = new Vector(rich.attributesRemoved);
            errorsCleared = rich.errorsCleared;
            errorNames = new Vector(rich.errorNames);
            // Casting to CodePoint assumes the used-values analysis produces CodePoint use points;
            // any other UsePoint type would throw ClassCastException here.
            returnOffset = ((CodePoint)rich.returnPoint).getOffset();
        }

        private Location location;
        private List forwardLookups;
        private List pathValues;
        private BooleanState redirectionFlagValue;
        private BooleanState responseWritten;
        private BooleanState returnsNull;
        private BooleanState returnsNullWithoutResponse;
        private BooleanState returnsObjectRefAndResponse;
        private List attributesSet;
        private List attributesRead;
        private List attributesRemoved;
        private BooleanState errorsCleared;
        private List errorNames;
        /**
         * Bytecode offset of the return instruction within its method, and the only field that
         * equals and compareTo look at.
         */
        protected int returnOffset;

        /**
         * Two summaries are equal exactly when their return offsets match, whatever data was
         * collected for them.
         */
        public boolean equals(Object o) {
            if (!(o instanceof ReturnStatementInfo))
                return false;
            ReturnStatementInfo other = (ReturnStatementInfo)o;
            if (returnOffset == other.returnOffset)
                return true;
            else
                return false;
        }

        /**
         * Orders by return offset, so a set of summaries lists returns in bytecode order. For
         * example, offsets 12 and 40 give -28, which places the first return before the second. An
         * argument of any other type throws instead of comparing.
         */
        public int compareTo(Object o) {
            if (!(o instanceof ReturnStatementInfo))
                throw new ClassCastException("Cannot compare");
            ReturnStatementInfo other = (ReturnStatementInfo)o;
            return returnOffset - other.returnOffset;
        }

        // for debugging
        void dump() {
            // Prints every field in turn; an empty list prints a single "No ..." line instead of
            // nothing.
            System.out.println();
            System.out.println(new StringBuffer(" Return statement at ").append(location).append(":").toString());
            int numLookups = forwardLookups.size();
            if (numLookups != 0) {
                for (int i = 0; i < numLookups; ++i)
                    ((ForwardLookup)forwardLookups.get(i)).dump();
            }
            else
                System.out.println("  No forward lookups.");
            System.out.println(new StringBuffer("  Returns null: ").append(returnsNull).toString());
            System.out.println(new StringBuffer("  Writes response: ").append(responseWritten).toString());
            System.out.println(new StringBuffer("  Redirection flag value: ").append(redirectionFlagValue).toString());
            int numPathValues = pathValues.size();
            for (int i = 0; i < numPathValues; ++i)
                System.out.println(new StringBuffer("  Possible path value: ").append(pathValues.get(i)).toString());
            int numErrors = errorNames.size();
            if (numErrors != 0) {
                for (int i = 0; i < numErrors; ++i)
                    System.out.println(new StringBuffer("  Error possibly saved: ").append(errorNames.get(i)).toString());
            }
            else
                System.out.println("  No known errors saved.");
            System.out.println(new StringBuffer("  Errors cleared: ").append(errorsCleared).toString());
            int numAttrRead = attributesRead.size();
            if (numAttrRead != 0) {
                for (int i = 0; i < numAttrRead; ++i)
                    ((AttributeData)attributesRead.get(i)).dumpRead();
            }
            else
                System.out.println("  No attributes read.");
            int numAttrRemoved = attributesRemoved.size();
            if (numAttrRemoved != 0) {
                for (int i = 0; i < numAttrRemoved; ++i)
                    ((AttributeData)attributesRemoved.get(i)).dumpRemoved();
            }
            else
                System.out.println("  No attributes removed.");
            int numAttrSet = attributesSet.size();
            if (numAttrSet != 0) {
                for (int i = 0; i < numAttrSet; ++i)
                    ((AttributeData)attributesSet.get(i)).dumpSet();
            }
            else
                System.out.println("  No attributes set.");
        }
    }

    /**
     * Mutable working state for one return point. The collectors fill its sets and BooleanStates,
     * which all start empty or UNKNOWN, and toReturnStatementInfo freezes them. It also holds the
     * graph, reachability and block finder shared by all returns of the same perform method, so
     * each collector can test whether a call's block can reach returnBlockId.
     */
    static class RichReturnStatementInfo {

        /**
         * Resolves the return's basic block once, because every collector compares call blocks
         * against it, and records the return's source location.
         */
        RichReturnStatementInfo(
                UsePoint returnPoint,
                ClassFile classFile,
                MethodInfo methodInfo,
                CFG cfg,
                CFGReachability reachability,
                BasicBlockFinder finder,
                MethodUVInfo performMethod) {
            this.returnPoint = returnPoint;
            this.classFile = classFile;
            this.methodInfo = methodInfo;
            this.cfg = cfg;
            this.reachability = reachability;
            this.finder = finder;
            this.performMethod = performMethod;
            int returnOffset = ((CodePoint)returnPoint).getOffset();
            // findBlockId maps the instruction offset to the id of the basic block in cfg that
            // contains it.
            returnBlockId = finder.findBlockId(returnOffset);
            setLocation(Location.fromOffset(classFile, methodInfo, returnOffset));
        }

        /**
         * Sets rather than lists, so that a forward lookup, path, attribute or error found through
         * several calls is stored once, under the element type's own ordering.
         */
        private Location location = null;
        private TreeSet forwardLookups = new TreeSet();
        private TreeSet pathValues = new TreeSet();
        private BooleanState redirectionFlagValue = BooleanState.UNKNOWN;
        private BooleanState responseWritten = BooleanState.UNKNOWN;
        private BooleanState returnsNull = BooleanState.UNKNOWN;
        private BooleanState returnsNullWithoutResponse = BooleanState.UNKNOWN;
        private BooleanState returnsObjectRefAndResponse = BooleanState.UNKNOWN;
        private TreeSet attributesSet = new TreeSet();
        private TreeSet attributesRead = new TreeSet();
        private TreeSet attributesRemoved = new TreeSet();
        private BooleanState errorsCleared = BooleanState.UNKNOWN;
        private TreeSet errorNames = new TreeSet();

        /**
         * Analysis context shared with the other returns of the same method; only returnPoint and
         * returnBlockId belong to this return alone.
         */
        private UsePoint returnPoint;
        private int returnBlockId;
        private BasicBlockFinder finder;
        private ClassFile classFile;
        private MethodInfo methodInfo;
        private CFG cfg;
        private CFGReachability reachability;
        private MethodUVInfo performMethod;

        /**
         * Called after all collectors have run. Later changes to this object are not seen by the
         * snapshot, because its lists are copies.
         */
        ReturnStatementInfo toReturnStatementInfo() {
            return new ReturnStatementInfo(this);
        }

        void setLocation(Location location) {
            this.location = location;
        }

        void addForwardLookup(ForwardLookup forwardLookup) {
            forwardLookups.add(forwardLookup);
        }

        void addPathValue(StringData pathValue) {
            pathValues.add(pathValue);
        }

        void setRedirectionFlagValue(BooleanState redirectionFlagValue) {
            this.redirectionFlagValue = redirectionFlagValue;
        }

        void setResponseWritten(BooleanState responseWritten) {
            this.responseWritten = responseWritten;
        }

        void setReturnsNull(BooleanState returnsNull) {
            this.returnsNull = returnsNull;
        }

        void setReturnsNullWithoutResponse(BooleanState returnsNullWithoutResponse) {
            this.returnsNullWithoutResponse = returnsNullWithoutResponse;
        }

        void setReturnsObjectRefAndResponse(BooleanState returnsObjectRefAndResponse) {
            this.returnsObjectRefAndResponse = returnsObjectRefAndResponse;
        }

        void addAttributeSet(AttributeData attributeSet) {
            attributesSet.add(attributeSet);
        }

        void addAttributeRead(AttributeData attributeRead) {
            attributesRead.add(attributeRead);
        }

        void addAttributeRemoved(AttributeData attributeRemoved) {
            attributesRemoved.add(attributeRemoved);
        }

        void setErrorsCleared(BooleanState errorsCleared) {
            this.errorsCleared = errorsCleared;
        }

        void addErrorName(StringData errorName) {
            errorNames.add(errorName);
        }

        void addErrorNames(List names) {
            errorNames.addAll(names);
        }

        /**
         * Decides whether errors may be cleared at this return and which error names may have been
         * saved. With no saveErrors call at all the result is TRUE at once. Otherwise two things
         * count as an empty outcome: a path from the start block that avoids every saveErrors
         * block, and a saved ActionErrors value found to be null. Any other saved value adds its
         * error names and a non-empty outcome. fromPossibilities combines the two flags.
         */
        private void collectActionErrorsInfo(
                InvokesData[] saveErrorsInvokes,
                CFGReachability reachabilityWithoutInvokes) {
            if (saveErrorsInvokes.length == 0) {
                setErrorsCleared(BooleanState.TRUE);
                return;
            }

            int startBlockId = cfg.getStartBlock().getID();
            boolean hasEmpty = false;
            boolean hasNonEmpty = false;
            // a path without any saveErrors call leaves the errors cleared
            if (reachabilityWithoutInvokes.canReach(startBlockId, returnBlockId))
                hasEmpty = true;
            // Only saveErrors calls whose block can reach this return count. Such a call may still
            // be skipped on some paths, which the empty-path check above accounts for.
            int numInvokes =  saveErrorsInvokes.length;
            for (int i = 0; i < numInvokes; ++i) {
                UsePoint point = saveErrorsInvokes[i].point;
                if (reachability.canReach(saveErrorsInvokes[i].blockId, returnBlockId)) {
                    // check that the errors are those of "this"
                    if (((FixedSet)point.getOperand(0)).contains(UVMethodArgument.THIS)) {
                        // Operand 2 is the call's second argument, the ActionErrors instance;
                        // operand 0 is the receiver and operand 1 the request. Each value the
                        // argument may hold is analyzed separately.
                        UsedValue.Iterator actionErrorsValueIterator =
                            point.getOperand(2).getUVIterator();
                        while (actionErrorsValueIterator.hasNext()) {
                            UsedValue actionErrorsValue = actionErrorsValueIterator.next();
                            // The ActionErrors.add calls are looked up again for every value. They
                            // go, with this return's block and the reachability, to
                            // ActionErrorsData, which supplies the isNull and errorNames read
                            // below.
                            MethodFilter addErrorInvokesFilter = new MethodFilter();
                            addErrorInvokesFilter.registerMethod("org.apache.struts.action.ActionErrors.add(Ljava/lang/String;Lorg/apache/struts/action/ActionError;)V");
                            UsePoint.Set addErrorInvokesSet =
                                performMethod.getUsePointsByFilter(addErrorInvokesFilter);
                            InvokesData[] addErrorInvokes =
                                InvokesData.fromUsePoints(addErrorInvokesSet, finder);
                            ActionErrorsData actionErrorsData =
                                new ActionErrorsData(actionErrorsValue,
                                    returnBlockId,
                                    addErrorInvokes,
                                    reachability,
                                    classFile,
                                    methodInfo);
                            if (actionErrorsData.isNull) {
                                hasEmpty = true;
                            }
                            else {
                                addErrorNames(actionErrorsData.errorNames);
                                hasNonEmpty = true;
                            }
                        }
                    }
                }
            }
            setErrorsCleared(BooleanState.fromPossibilities(hasEmpty, hasNonEmpty));
        }

        // findForward($)
        void collectForwardLookupsInfo(InvokesData[] findForwardInvokes) {
            // Records one ForwardLookup per findForward call that can come before this return.
            // isGlobal is true only for the ActionServlet variant, not the ActionMapping one. The
            // names are the strings StringUsedValues resolves for operand 1, the name argument, so
            // there can be several when the argument may come from different constants.
            int numInvokes = findForwardInvokes.length;
            for (int i = 0; i < numInvokes; ++i) {
                if (reachability.canReach(findForwardInvokes[i].blockId, returnBlockId)) {
                    Location location =
                        Location.fromOffset(classFile, methodInfo,
                            ((CodePoint)findForwardInvokes[i].point).getOffset());
                    boolean isGlobal =
                        findForwardInvokes[i].methodId.equals(METHOD_ACTIONSERVLET_FINDFORWARD_STRING);
                    ForwardLookup lookup = new ForwardLookup(location, isGlobal);
                    StringData[] lookupNames =
                        StringUsedValues.getValues(findForwardInvokes[i].point.getOperand(1), location );
                    int numLookups = lookupNames.length;
                    for (int j = 0; j < numLookups; ++j)
                        lookup.addForwardName(lookupNames[j]);
                    addForwardLookup(lookup);
                }
            }
        }

        /**
         * Records attributes read in one scope, together with the types they are cast to. A
         * getAttribute call counts only if its block can reach the return. A checkcast counts for
         * that call only if its block is reachable from the call, can itself reach the return, and
         * the value being cast may be the call's result. For example, getAttribute("user") later
         * cast to a class User yields the name user with exact type User. addCrossProduct pairs
         * every name with every type, and the HashedCollection gathers the pairs before they go
         * into attributesRead.
         */
        private void collectGetAttributeInfo(
                InvokesData[] getInvokes,
                UsePoint[] castPoints,
                AttributeData.Scope scope) {

            // Cast blocks and operands are computed once per scope rather than once per call and
            // cast pair; castPoints must be non-null, which holds once collectCastInfo has run.
            int[] castBlockId = new int[castPoints.length];
            UsedValue.Set[] castOperands = new UsedValue.Set[castPoints.length];
            for (int i = 0; i < castPoints.length; ++i) {
                castBlockId[i] = finder.findBlockId(((CodePoint)castPoints[i]).getOffset());
                castOperands[i] = castPoints[i].getOperand(0);
            }

            AttributeData.HashedCollection attrDataCollection = new AttributeData.HashedCollection();

            for (int i = 0; i < getInvokes.length; ++i) {
                int invokeBlockId = getInvokes[i].blockId;
                if (reachability.canReach(invokeBlockId, returnBlockId)) {
                    Location invokeLocation =
                        Location.fromOffset(classFile, methodInfo,
                            ((CodePoint)getInvokes[i].point).getOffset());
                    StringData[] names =
                        StringUsedValues.getValues(getInvokes[i].point.getOperand(1), invokeLocation);
                    Vector types = new Vector();
                    UVCreated invocationResult = getInvokes[i].point.getResult();
                    // A null result means the analysis holds no created value for the call, so no
                    // cast can match it and types stays empty for this call.
                    if (invocationResult != null) {
                        for (int j = 0; j < castPoints.length; ++j) {
                            if (reachability.canReach(invokeBlockId, castBlockId[j]) &&
                                reachability.canReach(castBlockId[j], returnBlockId)) {
                                if (((FixedSet)castOperands[j]).contains(invocationResult)) {
                                    String className =
                                        CodePoint.ContextParser.getClassName(castPoints[j]);
                                    TypeData castType = new TypeData(className, true);
                                    types.add(castType);
                                }
                            }
                        }
                    }
                    attrDataCollection.addCrossProduct(
                        names,
                        (TypeData[])types.toArray(new TypeData[0]),
                        scope);
                }
            }
            AttributeData.HashedCollection.Iterator iter = attrDataCollection.iterator();
            while (iter.hasNext())
                addAttributeRead(iter.nextAttributeData());
        }

        // setAttribute($,$)
        private void collectSetAttributeInfo(InvokesData[] setInvokes, AttributeData.Scope scope) {
            // Records attributes written in one scope, the types stored and whether the stored
            // value can be null. For each reachable setAttribute call, each possible value of
            // operand 2 is classified. A null constant adds no type and marks the names as null. A
            // new array, new object or constant string gives an exact type and marks them
            // non-null. Anything else gives an inexact type and marks them maybe-null.
            AttributeData.HashedCollection attrDataCollection = new AttributeData.HashedCollection();
            // attribute names set to null, to a known non-null value, or to a value that may be null
            Vector nulls = new Vector();
            Vector notNulls = new Vector();
            Vector maybeNulls = new Vector();

            for (int i = 0; i < setInvokes.length; ++i) {
                int setBlockId = setInvokes[i].blockId;
                if (reachability.canReach(setBlockId, returnBlockId)) {
                    Location setLocation =
                        Location.fromOffset(classFile, methodInfo,
                            ((CodePoint)setInvokes[i].point).getOffset());
                    StringData[] attrNames =
                        StringUsedValues.getValues(setInvokes[i].point.getOperand(1), setLocation);
                    // Plain string values of the names, used as keys in the three vectors. Those
                    // vectors are filled across all calls in this scope, not reset per call.
                    Collection attrNamesCollection = StringData.getValues(attrNames);
                    Vector types = new Vector();
                    UsedValue.Set setValues = setInvokes[i].point.getOperand(2);
                    UsedValue.Iterator setValuesIterator = setValues.getUVIterator();
                    while (setValuesIterator.hasNext()) {
                        UsedValue setValue = (UsedValue)setValuesIterator.next();
                        String typeName = setValue.getType();
                        if (setValue instanceof UVConstantNull) { // "null"
                            nulls.addAll(attrNamesCollection);
                            continue;
                        }
                        boolean exact =
                            (setValue instanceof UVNewArray) ||
                            (setValue instanceof UVNewObject) ||
                            (setValue instanceof UVConstantString);
                        types.add(new TypeData(typeName, exact));
                        if (exact)
                            notNulls.addAll(attrNamesCollection);
                        else
                            maybeNulls.addAll(attrNamesCollection);
                    }
                    attrDataCollection.addCrossProduct(
                        attrNames,
                        (TypeData[])types.toArray(new TypeData[0]),
                        scope);
                }
            }

            // The null verdict is per name across all reachable calls in the scope. Any null store
            // gives TRUE, only exact non-null stores give FALSE, and any other mix gives UNKNOWN.
            // For example, a name x set to new Foo() on one branch and to a method argument on
            // another lands in notNulls and in maybeNulls, so it is UNKNOWN.
            AttributeData.HashedCollection.Iterator iter = attrDataCollection.iterator();
            while (iter.hasNext()) {
                AttributeData data = iter.nextAttributeData();
                // The name is cast to String to match the strings held in the vectors, and
                // contains then compares them with equals.
                String name = (String)data.getName();
                boolean isNull = nulls.contains(name);
                boolean isNotNull = notNulls.contains(name);
                boolean isEither = maybeNulls.contains(name);
                if (isNull)
                    data.setNullPossible(BooleanState.TRUE);
                else if (isNotNull && !isEither)
                    data.setNullPossible(BooleanState.FALSE);
                else
                    data.setNullPossible(BooleanState.UNKNOWN);
                addAttributeSet(data);
            }
        }

        // removeAttribute($)
        private void collectRemoveAttributeInfo(InvokesData[] removeInvokes, AttributeData.Scope scope) {

            // Adds one removal entry for each name a reachable removeAttribute call may pass.
            // Unlike reads and writes, no type is recorded, and duplicates are left to the
            // attributesRemoved set.
            for (int i = 0; i < removeInvokes.length; ++i) {
                int removeBlockId = removeInvokes[i].blockId;
                if (reachability.canReach(removeBlockId, returnBlockId)) {
                    Location removeLocation = Location.fromOffset(classFile, methodInfo,
                            ((CodePoint)removeInvokes[i].point).getOffset());
                    StringData[] names = StringUsedValues.getValues(
                            removeInvokes[i].point.getOperand(1), removeLocation);
                    for (int j = 0; j < names.length; ++j)
                        addAttributeRemoved(new AttributeData(names[j].getValue(), scope));
                }
            }

        }

        /**
         * Finds the path strings set on the forward objects this return may return. For each value
         * that operand 0 of the return may hold, any setPath call whose receiver may be that same
         * value adds the strings of its argument. This matching goes by value only; unlike the
         * other collectors, it does no reachability check.
         */
        void collectPathValues(InvokesData[] setPathInvokes) {
            UsedValue.Iterator returnedValues = returnPoint.getOperand(0).getUVIterator();
            while (returnedValues.hasNext()) {
                UsedValue returnedValue = (UsedValue)returnedValues.next();
                // look for any  setPath1.setPath(path1)
                // operand(0) is the forward object
                // operand(1) is the path
                // we only need to check for the corresponding forward object
                for (int i = 0; i < setPathInvokes.length; ++i) {
                    UsePoint invokePoint = setPathInvokes[i].point;
                    if (((FixedSet)invokePoint.getOperand(0)).contains(returnedValue)) {
                        Location setLocation =
                            Location.fromOffset(classFile, methodInfo, ((CodePoint)invokePoint).getOffset());
                        StringData[] names =
                            StringUsedValues.getValues(invokePoint.getOperand(1), setLocation);
                        for (int j = 0; j < names.length; ++j)
                            addPathValue(names[j]);
                    }
                }
            }
        }

        // TRUE if every path to this return passes a setRedirect(true) and a new object
        // is returned, EITHER if some path avoids it, FALSE if none can set it
        void checkIfRedirectionFlagSet(
                InvokesData[] setRedirectInvokes,
                CFGReachability reachabilityWithoutSetRedirect) {

            // Any returned value other than a new object or a null constant, such as the result of
            // a call, makes the flag UNKNOWN at once and ends the check.
            Vector returnedNew = new Vector();
            UsedValue.Iterator returnedValues = returnPoint.getOperand(0).getUVIterator();
            while (returnedValues.hasNext()) {
                UsedValue returnedValue = (UsedValue)returnedValues.next();
                if (returnedValue.getCategory() == UsedValue.Category.NEW_OBJECT)
                    returnedNew.add(returnedValue);
                else if (returnedValue.getCategory() != UsedValue.Category.CONSTANT_NULL) {
                    setRedirectionFlagValue(BooleanState.UNKNOWN);
                    return;
                }
            }

            // all returned values are new objects or null
            int numSets = 0;
            // Counts the setRedirect(true) calls that can come before this return;
            // getInvokesWithTrueParam has already dropped every other setRedirect call.
            for (int i = 0; i < setRedirectInvokes.length; ++i) {
                if (reachability.canReach(setRedirectInvokes[i].blockId, returnBlockId))
                    ++numSets;
            }

            // With no such call, or with only null returned, no returned object can have had
            // setRedirect(true) called on it, so the result is FALSE.
            if (numSets == 0 || returnedNew.size() == 0) {
                setRedirectionFlagValue(BooleanState.FALSE);
                return;
            }

            // This reachability is built without the setRedirect blocks. If the return is still
            // reachable from the start block, some path skips every setRedirect(true) call and the
            // flag is EITHER; otherwise every path passes one and it is TRUE.
            int startBlockId = cfg.getStartBlock().getID();
            if (reachabilityWithoutSetRedirect.canReach(startBlockId, returnBlockId)) {
                setRedirectionFlagValue(BooleanState.EITHER);
            }
            else {
                setRedirectionFlagValue(BooleanState.TRUE);
            }
        }

        // check for returning possible nulls
        void checkIfReturnsNull() {
            // Only null constants and new objects are counted. Any other returned value, such as a
            // call result, sets neither flag, so a return of only call results leaves both false.
            // The loop stops early once both have been seen.
            boolean hasNull = false;
            boolean hasNonNull = false;
            UsedValue.Iterator returnedValues = returnPoint.getOperand(0).getUVIterator();
            while (returnedValues.hasNext()) {
                UsedValue returnedValue = (UsedValue)returnedValues.next();
                if (returnedValue.getCategory() == UsedValue.Category.CONSTANT_NULL)
                    hasNull = true;
                else if (returnedValue.getCategory() == UsedValue.Category.NEW_OBJECT)
                    hasNonNull = true;
                if (hasNull && hasNonNull)
                    break;
            }
            setReturnsNull(BooleanState.fromPossibilities(hasNull, hasNonNull));
        }

        // look for written response
        void checkIfResponseWritten(
                InvokesData[] servletPrintInvokes,
                CFGReachability reachabilityWithoutInvokes) {
            // TRUE = must write response, FALSE = may not write, EITHER = may or may not write
            int numPrintInvokes = servletPrintInvokes.length;
            // With no print call anywhere in the method, the result is FALSE without any
            // reachability check.
            if (numPrintInvokes == 0) {
                setResponseWritten(BooleanState.FALSE);
                return;
            }
            boolean hasPrint = false;
            boolean hasNoPrint = false;
            // hasPrint is true when some print call can come before this return. hasNoPrint is
            // true when the return is reachable from the start while avoiding all print blocks, so
            // both can be true at once.
            for (int i = 0; i < numPrintInvokes; ++i) {
                int invokeBlockId = servletPrintInvokes[i].blockId;
                if (reachability.canReach(invokeBlockId, returnBlockId)) {
                    hasPrint = true;
                }
            }
            int startBlockId = cfg.getStartBlock().getID();
            hasNoPrint = reachabilityWithoutInvokes.canReach(startBlockId, returnBlockId);
            setResponseWritten(BooleanState.fromPossibilities(hasPrint, hasNoPrint));
        }

        void checkReturnsNullWithoutResponse() {
        }
    }

    /**
     * Runs the analysis on every method named perform, whatever its signature. Each such method
     * gets its own graph and used-values info, and all results go into the same sets. The
     * builder's instruction filter lists the invoke opcodes, new, areturn and checkcast.
     */
    void build(ClassFile actionClassFile) {
        UVInfoBuilder builder = new UVInfoBuilder();
        OpcodeFilter instFilter = new OpcodeFilter();
        instFilter.registerOpcode(182); // invokevirtual
        instFilter.registerOpcode(185); // invokeinterface
        instFilter.registerOpcode(184); // invokestatic
        instFilter.registerOpcode(183); // invokespecial
        instFilter.registerOpcode(187); // new
        instFilter.registerOpcode(176); // areturn
        instFilter.registerOpcode(192); // checkcast
        builder.setInstructionFilter(instFilter);
        ConstantPool cp = actionClassFile.getCP();
        MethodInfoList methods = actionClassFile.getMethods();
        int numMethods = methods.length();
        for (int i = 0; i < numMethods; ++i) {
            MethodInfo methodInfo = methods.get(i);
            String name = methodInfo.getName();
            if (name.equals("perform")) {
                JBCVisitor.Iterator jbcIter = JBCUtils.makeIterator(cp, methodInfo);
                CFG cfg = CFGFactory.makeNewGraph(jbcIter, true);
                analyzePerformMethod(
                    builder.buildMethodUVInfo(actionClassFile, methodInfo),
                    actionClassFile,
                    methodInfo,
                    cfg);
            }
        }
    }

    /**
     * Method ids in the form class.method(descriptor), which MethodFilter matches against calls in
     * perform. The print entry has no descriptor and is only a prefix, used in prefix mode.
     */
    static final String METHOD_ACTION_SAVEERRORS_HTTPSERVLETREQUEST_ACTIONERRORS =
        "org.apache.struts.action.Action.saveErrors(Ljavax/servlet/http/HttpServletRequest;Lorg/apache/struts/action/ActionErrors;)V";
    static final String METHOD_ACTIONMAPPING_FINDFORWARD_STRING =
        "org.apache.struts.action.ActionMapping.findForward(Ljava/lang/String;)Lorg/apache/struts/action/ActionForward;";
    static final String METHOD_ACTIONSERVLET_FINDFORWARD_STRING =
        "org.apache.struts.action.ActionServlet.findForward(Ljava/lang/String;)Lorg/apache/struts/action/ActionForward;";
    static final String METHOD_SERVLETCONTEXT_GETATTRIBUTE_STRING =
        "javax.servlet.ServletContext.getAttribute(Ljava/lang/String;)Ljava/lang/Object;";
    static final String METHOD_SERVLETREQUEST_GETATTRIBUTE_STRING =
        "javax.servlet.ServletRequest.getAttribute(Ljava/lang/String;)Ljava/lang/Object;";
    static final String METHOD_HTTPSESSION_GETATTRIBUTE_STRING =
        "javax.servlet.http.HttpSession.getAttribute(Ljava/lang/String;)Ljava/lang/Object;";
    static final String METHOD_PAGECONTEXT_GETATTRIBUTE_STRING =
        "javax.servlet.jsp.PageContext.getAttribute(Ljava/lang/String;)Ljava/lang/Object;";
    static final String METHOD_SERVLETCONTEXT_REMOVEATTRIBUTE_STRING =
        "javax.servlet.ServletContext.removeAttribute(Ljava/lang/String;)V";
    static final String METHOD_SERVLETREQUEST_REMOVEATTRIBUTE_STRING =
        "javax.servlet.ServletRequest.removeAttribute(Ljava/lang/String;)V";
    static final String METHOD_HTTPSESSION_REMOVEATTRIBUTE_STRING =
        "javax.servlet.http.HttpSession.removeAttribute(Ljava/lang/String;)V";
    static final String METHOD_PAGECONTEXT_REMOVEATTRIBUTE_STRING =
        "javax.servlet.jsp.PageContext.removeAttribute(Ljava/lang/String;)V";
    static final String METHOD_SERVLETCONTEXT_SETATTRIBUTE_STRING_OBJECT =
        "javax.servlet.ServletContext.setAttribute(Ljava/lang/String;Ljava/lang/Object;)V";
    static final String METHOD_SERVLETREQUEST_SETATTRIBUTE_STRING_OBJECT =
        "javax.servlet.ServletRequest.setAttribute(Ljava/lang/String;Ljava/lang/Object;)V";
    static final String METHOD_HTTPSESSION_SETATTRIBUTE_STRING_OBJECT =
        "javax.servlet.http.HttpSession.setAttribute(Ljava/lang/String;Ljava/lang/Object;)V";
    static final String METHOD_PAGECONTEXT_SETATTRIBUTE_STRING_OBJECT =
        "javax.servlet.jsp.PageContext.setAttribute(Ljava/lang/String;Ljava/lang/Object;)V";
    static final String METHOD_SERVLETOUTPUTSTREAM_PRINT_prefix =
        "javax.servlet.ServletOutputStream.print";
    static final String METHOD_ACTIONFORWARD_SETREDIRECT_BOOLEAN =
        "org.apache.struts.action.ActionForward.setRedirect(Z)V";
    static final String METHOD_ACTIONFORWARD_SETPATH_STRING =
        "org.apache.struts.action.ActionForward.setPath(Ljava/lang/String;)V";

    private static MethodFilter invokesInPerformFilter() {
        MethodFilter invokesFilter = new MethodFilter();
        invokesFilter.registerMethod("org.apache.struts.action.ActionErrors.add(Ljava/lang/String;Lorg/apache/struts/action/ActionError;)V");
        invokesFilter.registerMethod(METHOD_ACTION_SAVEERRORS_HTTPSERVLETREQUEST_ACTIONERRORS);
        invokesFilter.registerMethod(METHOD_ACTIONMAPPING_FINDFORWARD_STRING);
        invokesFilter.registerMethod(METHOD_ACTIONSERVLET_FINDFORWARD_STRING);
        return invokesFilter;
    }

    // collect all checkcast points and record the casts of the form argument
    private void collectCastInfo(
            MethodUVInfo performMethod,
            ClassFile classFile) {
        // Walks every checkcast in perform once. Each one is stored in castPoint for the
        // attribute-read analysis, and the target class of any cast whose operand may be method
        // argument 2 is recorded as a form cast. The arrays are sized from the set's size, so the
        // iterator must yield exactly that many points.
        OpcodeFilter castsFilter = new OpcodeFilter();
        castsFilter.registerOpcode(192); // checkcast
        UsePoint.Set checkCastSet = performMethod.getUsePointsByFilter(castsFilter);
        UsePoint.Iterator checkCasts = checkCastSet.getUsePointIterator();
        int numCasts = ((FixedSet)checkCastSet).size();
        UsedValue.Set[] castOp = new UsedValue.Set[numCasts];
        // need to use this cast point later
        castPoint = new UsePoint[numCasts];
        int castNum = 0;
        while (checkCasts.hasNext()) {
            UsePoint checkCast = (UsePoint)checkCasts.next();
            UsedValue.Set castOperands = checkCast.getOperand(0);
            castPoint[castNum] = checkCast;
            castOp[castNum] = castOperands;
            castNum++;
            if (((FixedSet)castOperands).contains(UVMethodArgument.getCompareStub(2))) {
                String className = CodePoint.ContextParser.getClassName(checkCast);
                TypeData castType = new TypeData(className, true);
                addFormCast(castType);
            }
        }
    }

    // looks at all uses of an invokation to a certain method
    private InvokesData[] getInvokesData(
            MethodUVInfo methodInfo,
            BasicBlockFinder finder,
            String invokedMethodId) {
        return getInvokesData(methodInfo, finder, new String[] { invokedMethodId }, false);
    }

    /**
     * Builds one MethodFilter covering all the ids and turns the matching use points into
     * InvokesData, each holding the use point, its block id and its method id. With prefixMode the
     * ids are registered as prefixes.
     */
    private InvokesData[] getInvokesData(
            MethodUVInfo methodInfo,
            BasicBlockFinder finder,
            String[] invokedMethodIds,
            boolean prefixMode) {
        MethodFilter filter = new MethodFilter(prefixMode);
        int numMethods = invokedMethodIds.length;
        for (int i = 0; i < numMethods; ++i)
            filter.registerMethod(invokedMethodIds[i]);
        UsePoint.Set invokesSet = methodInfo.getUsePointsByFilter(filter);
        return InvokesData.fromUsePoints(invokesSet, finder);
    }

    private InvokesData[] getInvokesData(
            MethodUVInfo methodInfo,
            BasicBlockFinder finder,
            String[] invokedMethodIds) {
        return getInvokesData(methodInfo, finder, invokedMethodIds, false);
    }

    /**
     * Used for the ServletOutputStream print calls, whose id is registered without a descriptor.
     */
    private InvokesData[] getInvokesDataByPrefix(
            MethodUVInfo methodInfo,
            BasicBlockFinder finder,
            String invokedMethodPrefix) {
        return getInvokesData(methodInfo, finder, new String[] { invokedMethodPrefix }, true);
    }

    /**
     * Keeps only the calls whose argument, operand 1, can hold nothing but non-zero int constants,
     * the form a true boolean literal takes in bytecode. setRedirect(true) is kept;
     * setRedirect(false), or a call passing a value that is not a constant, is dropped. A call
     * whose operand set is empty stays false, since the flag is only set inside the loop.
     */
    private InvokesData[] getInvokesWithTrueParam(InvokesData[] invokes) {
        int numInvokes = invokes.length;
        if (numInvokes == 0)
            return invokes;
        boolean[] trueParam = new boolean[numInvokes];
        int resultSize = 0;
        for (int i = 0; i < numInvokes; ++i) {
            UsedValue.Iterator params = invokes[i].point.getOperand(1).getUVIterator();
            while (params.hasNext()) {
                UsedValue param = (UsedValue)params.next();
                if (!(param instanceof UVConstantInt)) {
                    trueParam[i] = false;
                    break;
                }
                UVConstantInt constParam = (UVConstantInt)param;
                if (constParam.getValue() == 0) {
                    trueParam[i] = false;
                    break;
                }
                trueParam[i] = true;
            }
            if (trueParam[i])
                ++resultSize;
        }
        // The second pass copies the kept calls in their original order: j counts results while i
        // skips dropped entries, and it stops once resultSize entries are copied.
        InvokesData[] result = new InvokesData[resultSize];
        for (int i = 0, j = 0; j < resultSize; ++j) {
            while (!trueParam[i])
                ++i;
            result[j] = invokes[i++];
        }
        return result;
    }

    /**
     * Finds everything once per perform method, then summarizes each return. collectCastInfo must
     * run before the loop, which reads castPoint. The true-param filter must run before
     * reachabilityWithoutSetRedirect is built, so that only setRedirect(true) blocks are left out
     * of that graph.
     */
    private void analyzePerformMethod(
            MethodUVInfo performMethod,
            ClassFile classFile,
            MethodInfo methodInfo,
            CFG cfg) {
        BasicBlockFinder finder = new BasicBlockFinder(cfg);
        // find the return values of the perform method and record info about each of them
        UsePoint.Iterator returns =
            performMethod.getUsePointsByFilter(OpcodeFilter.RETURNS_FILTER).getUsePointIterator();
        CFGReachability reachability = new CFGReachability(cfg);

        collectCastInfo(performMethod, classFile);

        InvokesData[] saveErrorsInvokes = getInvokesData(
                performMethod, finder, METHOD_ACTION_SAVEERRORS_HTTPSERVLETREQUEST_ACTIONERRORS);

        InvokesData[] findForwardInvokes = getInvokesData(
                performMethod, finder, new String[] {
                        METHOD_ACTIONMAPPING_FINDFORWARD_STRING,
                        METHOD_ACTIONSERVLET_FINDFORWARD_STRING});

        InvokesData[] applicationGetAttributeInvokes = getInvokesData(
                performMethod, finder, METHOD_SERVLETCONTEXT_GETATTRIBUTE_STRING);

        InvokesData[] pageGetAttributeInvokes = getInvokesData(
                performMethod, finder, METHOD_PAGECONTEXT_GETATTRIBUTE_STRING);

        InvokesData[] requestGetAttributeInvokes = getInvokesData(
                performMethod, finder, METHOD_SERVLETREQUEST_GETATTRIBUTE_STRING);

        InvokesData[] sessionGetAttributeInvokes = getInvokesData(
                performMethod, finder, METHOD_HTTPSESSION_GETATTRIBUTE_STRING);

        InvokesData[] applicationSetAttributeInvokes = getInvokesData(
                performMethod, finder, METHOD_SERVLETCONTEXT_SETATTRIBUTE_STRING_OBJECT);

        InvokesData[] pageSetAttributeInvokes = getInvokesData(
                performMethod, finder, METHOD_PAGECONTEXT_SETATTRIBUTE_STRING_OBJECT);

        InvokesData[] requestSetAttributeInvokes = getInvokesData(
                performMethod, finder, METHOD_SERVLETREQUEST_SETATTRIBUTE_STRING_OBJECT);

        InvokesData[] sessionSetAttributeInvokes = getInvokesData(
                performMethod, finder, METHOD_HTTPSESSION_SETATTRIBUTE_STRING_OBJECT);

        InvokesData[] applicationRemoveAttributeInvokes = getInvokesData(
                performMethod, finder, METHOD_SERVLETCONTEXT_REMOVEATTRIBUTE_STRING);

        InvokesData[] pageRemoveAttributeInvokes = getInvokesData(
                performMethod, finder, METHOD_PAGECONTEXT_REMOVEATTRIBUTE_STRING);

        InvokesData[] requestRemoveAttributeInvokes = getInvokesData(
                performMethod, finder, METHOD_SERVLETREQUEST_REMOVEATTRIBUTE_STRING);

        InvokesData[] sessionRemoveAttributeInvokes = getInvokesData(
                performMethod, finder, METHOD_HTTPSESSION_REMOVEATTRIBUTE_STRING);

        InvokesData[] servletPrintInvokes = getInvokesDataByPrefix(
                performMethod, finder, METHOD_SERVLETOUTPUTSTREAM_PRINT_prefix);

        InvokesData[] setRedirectInvokes = getInvokesData(
                performMethod, finder, METHOD_ACTIONFORWARD_SETREDIRECT_BOOLEAN);

        setRedirectInvokes = getInvokesWithTrueParam(setRedirectInvokes);

        InvokesData[] setPathInvokes =
            getInvokesData(performMethod, finder, METHOD_ACTIONFORWARD_SETPATH_STRING);

        // collect CFG reachability info omitting different invokes
        CFGReachability reachabilityWithoutSaveErrors =
            new CFGReachability(cfg, InvokesData.blockIdsArray(saveErrorsInvokes));
        CFGReachability reachabilityWithoutServletPrint =
            new CFGReachability(cfg, InvokesData.blockIdsArray(servletPrintInvokes));
        CFGReachability reachabilityWithoutSetRedirect =
            new CFGReachability(cfg, InvokesData.blockIdsArray(setRedirectInvokes));

        // One summary per return instruction. Each collector reads the shared call arrays but
        // writes only its own fields of this return's RichReturnStatementInfo, so their order
        // within the loop does not change the result.
        while (returns.hasNext()) {
            UsePoint returnPoint = returns.next();
            RichReturnStatementInfo returnInfo =
                new RichReturnStatementInfo(returnPoint, classFile, methodInfo, cfg, reachability, finder, performMethod);
            returnInfo.collectActionErrorsInfo(saveErrorsInvokes, reachabilityWithoutSaveErrors);
            returnInfo.collectForwardLookupsInfo(findForwardInvokes);
            returnInfo.collectGetAttributeInfo(
                applicationGetAttributeInvokes,
                castPoint,
                AttributeData.Scope.APPLICATION);
            returnInfo.collectGetAttributeInfo(
                pageGetAttributeInvokes,
                castPoint,
                AttributeData.Scope.PAGE);
            returnInfo.collectGetAttributeInfo(
                requestGetAttributeInvokes,
                castPoint,
                AttributeData.Scope.REQUEST);
            returnInfo.collectGetAttributeInfo(
                sessionGetAttributeInvokes,
                castPoint,
                AttributeData.Scope.SESSION);
            returnInfo.collectSetAttributeInfo(
                applicationSetAttributeInvokes,
                AttributeData.Scope.APPLICATION);
            returnInfo.collectSetAttributeInfo(
                pageSetAttributeInvokes,
                AttributeData.Scope.PAGE);
            returnInfo.collectSetAttributeInfo(
                requestSetAttributeInvokes,
                AttributeData.Scope.REQUEST);
            returnInfo.collectSetAttributeInfo(
                sessionSetAttributeInvokes,
                AttributeData.Scope.SESSION);
            returnInfo.collectRemoveAttributeInfo(
                applicationRemoveAttributeInvokes,
                AttributeData.Scope.APPLICATION);
            returnInfo.collectRemoveAttributeInfo(
                pageRemoveAttributeInvokes,
                AttributeData.Scope.PAGE);
            returnInfo.collectRemoveAttributeInfo(
                requestRemoveAttributeInvokes,
                AttributeData.Scope.REQUEST);
            returnInfo.collectRemoveAttributeInfo(
                sessionRemoveAttributeInvokes,
                AttributeData.Scope.SESSION);
            returnInfo.checkIfRedirectionFlagSet(setRedirectInvokes, reachabilityWithoutSetRedirect);
            returnInfo.checkIfReturnsNull();
            returnInfo.checkIfResponseWritten(servletPrintInvokes, reachabilityWithoutServletPrint);
            returnInfo.collectPathValues(setPathInvokes);
            // The snapshot goes into returnStatements, where a snapshot with the same offset as
            // one already stored is dropped by the set.
            addReturnStatement(returnInfo.toReturnStatementInfo());
        }
    }

    // for debugging
    void dump() {
        // Debug output of the form casts and then each return summary. It goes through the list
        // getters, so it also builds their cached copies.
        List formCasts = getFormCasts();
        List returnStatements = getReturnStatements();
        int numCasts = formCasts.size();
        if (numCasts > 0) {
            for (int i = 0; i < numCasts; ++i)
                System.out.println(new StringBuffer(" Form cast: ").append(formCasts.get(i)).toString());
        }
        else
            System.out.println(" No form casts.");
        int numReturns = returnStatements.size();
        if (numReturns != 0) {
            for (int i = 0; i < numReturns; ++i)
                ((ReturnStatementInfo)returnStatements.get(i)).dump();
        }
        else
            System.out.println(" No return statements.");
    }
}
