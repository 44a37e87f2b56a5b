/*
 * Holds the state of an ActionDescriptor model object: an enumerated category, a category name, a
 * returned-value type descriptor, a parameter list and return-value properties. Each scalar
 * feature is paired with a boolean that records whether it was explicitly set. Typed getters fall
 * back to metamodel defaults or resolve proxies. Typed setters and unsetters go through inherited
 * RefObjectImpl helpers, with each feature looked up from the package registered as core.xmi. The
 * generic ref methods map a feature to its id on the ActionDescriptor EClass, dispatch to the
 * matching member, and pass unknown features to the superclass. refBasicSetValue is the only place
 * that turns a set flag on, and it and refBasicUnsetValue return a Notification rather than
 * sending it.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.ReturnValueProperties;
import com.ibm.etools.rad.model.core.TypeDescriptor;
import com.ibm.etools.rad.model.core.gen.ActionDescriptorGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

/**
 * Generated Implementation Base for Model Class ActionDescriptor
 */
public abstract class ActionDescriptorGenImpl extends RADEntityImpl implements ActionDescriptorGen, RADEntity
{
    public static final String copyright = "(c) Copyright IBM Corporation 2003."; //$NON-NLS-1$

    /**
     * Stored category literal, meaningful only while setCategory is true; otherwise
     * getLiteralCategory ignores it and returns the metamodel default.
     */
    protected EEnumLiteral category = null; //category

    protected String categoryName = null; //categoryName

    protected TypeDescriptor returnedValue = null; //returnedValue

    /**
     * Created on the first call to getParameters and null until then, so refBasicValue can report
     * null for parameters.
     */
    protected EList parameters = null; //parameters

    protected ReturnValueProperties returnValueProperties = null; //returnValueProperties

    /**
     * Each set flag records an explicit set: refBasicSetValue turns it on, refBasicUnsetValue
     * turns it off, and the proxy getters clear it when resolution yields null. The isSet methods
     * and refBasicValue read these flags instead of testing the field for null.
     */
    protected boolean setCategory = false;

    protected boolean setCategoryName = false;

    protected boolean setReturnedValue = false;

    protected boolean setReturnValueProperties = false;

    protected ActionDescriptorGenImpl()
    {
        super();
    }

    /**
     * Sets the metaobject to the ActionDescriptor EClass first, then initializes the delegates,
     * and returns this so a caller can use the result directly.
     */
    public RefObject initInstance()
    {
        // initialize the metaobject to be the correct value
        ((RefBaseObjectImpl) this).refSetMetaObject(eClassActionDescriptor());

        // initialize all the delegates
        initInstanceDelegates();
        return this;
    }

    /**
     * Getter for the ActionDescriptor meta
     * 
     * @return ActionDescriptor EClass metaobject
     */
    public EClass eClassActionDescriptor()
    {
        // Looks the package up in RefRegister under the key core.xmi on every call; this EClass
        // also supplies the feature ids used by every generic ref switch.
        return ((ModelPackage) RefRegister.getPackage("core.xmi")).getActionDescriptor();
    }

    /**
     * Returns the Model Package
     * 
     * @return ModelPackage EPackage metaobject
     */
    public ModelPackage ePackageModel()
    {
        return (ModelPackage) RefRegister.getPackage("core.xmi");
    }

    /**
     * Returns the stored literal only while setCategory is true; otherwise it returns the default
     * value of the category feature, so an unset category can still yield a non-null literal.
     */
    public EEnumLiteral getLiteralCategory()
    {
        if (setCategory)
            return category;
        return (EEnumLiteral) ((RefStructuralFeature) ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_Category()).refGetDefaultValue();
    }

    /**
     * Boxes the literal's int value, or returns null when there is neither a set value nor a
     * default.
     */
    public Integer getCategory()
    {
        RefEnumLiteral result = getLiteralCategory();
        if (result != null)
            return new java.lang.Integer(result.intValue());
        else
            return null;
    }

    /**
     * Same lookup as getCategory but unboxed; a missing literal yields 0, which a caller cannot
     * tell apart from a literal whose int value is 0.
     */
    public int getValueCategory()
    {
        RefEnumLiteral result = getLiteralCategory();
        if (result != null)
            return result.intValue();
        else
            return 0;
    }

    /**
     * Uses the literal's toString, or returns null when there is no literal.
     */
    public String getStringCategory()
    {
        RefEnumLiteral result = getLiteralCategory();
        if (result != null)
            return result.toString();
        else
            return null;
    }

    /**
     * Passes the category feature, the current field as the old value and the new literal to the
     * inherited enum-attribute helper; this method assigns no field itself.
     */
    public void setCategory(EEnumLiteral newCategory) throws EnumerationException
    {
        ((RefObjectImpl) this).refSetValueForEnumAttribute(((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_Category(), category, newCategory);
    }

    /**
     * Finds the literal with a matching int value through the enum type of the category feature.
     * An unknown value throws EnumerationException before anything is set, and a null argument
     * fails at intValue with a NullPointerException.
     */
    public void setCategory(Integer newCategory) throws EnumerationException
    {
        EEnumLiteral literal = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_Category()).refType()).refLiteralFor(newCategory.intValue());
        if (literal == null)
            throw new EnumerationException();
        setCategory(literal);
    }

    public void setCategory(int newCategory) throws EnumerationException
    {
        EEnumLiteral literal = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_Category()).refType()).refLiteralFor(newCategory);
        if (literal == null)
            throw new EnumerationException();
        setCategory(literal);
    }

    /**
     * Same lookup by literal name; a string that matches no literal of the category enum throws
     * EnumerationException and leaves the category untouched.
     */
    public void setCategory(String newCategory) throws EnumerationException
    {
        EEnumLiteral literal = (EEnumLiteral) ((RefEnum) ((RefStructuralFeature) ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_Category()).refType()).refLiteralFor(newCategory);
        if (literal == null)
            throw new EnumerationException();
        setCategory(literal);
    }

    /**
     * refBasicUnsetValue clears the field and the flag and builds the notification, which is then
     * passed to notify.
     */
    public void unsetCategory()
    {
        ((RefObjectImpl) this).notify(this.refBasicUnsetValue(((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_Category()));

    }

    /**
     * Reports the flag, not the field, so a category explicitly set to null through
     * refBasicSetValue still counts as set.
     */
    public boolean isSetCategory()
    {
        return setCategory;
    }

    /**
     * Same rule as getLiteralCategory: the explicit value while flagged, otherwise the feature's
     * default.
     */
    public String getCategoryName()
    {
        if (setCategoryName)
            return categoryName;
        return (String) ((RefStructuralFeature) ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_CategoryName()).refGetDefaultValue();
    }

    /**
     * Delegates to the inherited simple-feature setter, with the current name as the old value.
     */
    public void setCategoryName(String newCategoryName)
    {
        ((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_CategoryName(), categoryName, newCategoryName);
    }

    public void unsetCategoryName()
    {
        ((RefObjectImpl) this).notify(this.refBasicUnsetValue(((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_CategoryName()));

    }

    public boolean isSetCategoryName()
    {
        return setCategoryName;
    }

    /**
     * Returns null without resolving when nothing is stored. Otherwise the stored object is
     * treated as a proxy and resolved against this object and the returnedValue feature, and the
     * result replaces the field so later calls reuse it.
     */
    public TypeDescriptor getReturnedValue()
    {
        try
        {
            // check if there was a value
            if (returnedValue == null)
            {
                return null;
            }
            // dereference the proxy
            returnedValue = (TypeDescriptor) ((InternalProxy) returnedValue).resolve(this, ((ModelPackageGen) this.ePackageModel()).getActionDescriptor_ReturnedValue());

            // When the proxy resolves to nothing, the field stays null and the flag is cleared, so
            // isSetReturnedValue then reports false.
            if (returnedValue == null)
            {
                setReturnedValue = false;
            }
            return returnedValue;
        }
        catch (Exception e)
        {
            // Any exception during resolution, including a ClassCastException from the proxy cast,
            // is swallowed and reported as null, with the field and flag left as they were.
            return null;
        }
    }

    /**
     * Uses the simple-feature helper, unlike setReturnValueProperties, which uses the
     * RefObject-feature helper.
     */
    public void setReturnedValue(TypeDescriptor newReturnedValue)
    {
        ((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_ReturnedValue(), returnedValue, newReturnedValue);
    }

    /**
     * Uses the inherited simple-feature unset helper instead of the refBasicUnsetValue-then-notify
     * path that the attribute unsetters take.
     */
    public void unsetReturnedValue()
    {
        ((RefObjectImpl) this).refUnsetValueForSimpleSF(((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_ReturnedValue());

    }

    public boolean isSetReturnedValue()
    {
        return setReturnedValue;
    }

    /**
     * Creates the list lazily through newCollection, owned by the delegate owner and bound to the
     * parameters feature; later calls return the same list instance.
     */
    public EList getParameters()
    {
        if (parameters == null)
        {
            parameters = ((RefObjectImpl) this).newCollection(((RefObjectImpl) this).refDelegateOwner(), ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_Parameters(), true);
        }
        return parameters;
    }

    /**
     * Same pattern as getReturnedValue, except that resolve receives only this object and no
     * feature.
     */
    public ReturnValueProperties getReturnValueProperties()
    {
        try
        {
            // check if there was a value
            if (returnValueProperties == null)
            {
                return null;
            }
            // dereference the proxy
            returnValueProperties = (ReturnValueProperties) ((InternalProxy) returnValueProperties).resolve(this);

            // Clears the flag when the proxy resolves to null, so isSetReturnValueProperties then
            // reports false.
            if (returnValueProperties == null)
            {
                setReturnValueProperties = false;
            }
            return returnValueProperties;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public void setReturnValueProperties(ReturnValueProperties newReturnValueProperties)
    {
        ((RefObjectImpl) this).refSetValueForRefObjectSF(((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_ReturnValueProperties(), returnValueProperties, newReturnValueProperties);
    }

    /**
     * Unlike unsetReturnedValue, this passes the current value to the inherited helper along with
     * the feature.
     */
    public void unsetReturnValueProperties()
    {
        ((RefObjectImpl) this).refUnsetValueForRefObjectSF(((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_ReturnValueProperties(), returnValueProperties);

    }

    public boolean isSetReturnValueProperties()
    {
        return setReturnValueProperties;
    }

    /**
     * Generic read. A feature that is not an EStructuralFeature goes straight to the superclass;
     * otherwise its id picks the typed getter, so defaults and proxy resolution apply.
     */
    public Object refValue(RefStructuralFeature refStructuralFeature)
    {
        Object result = null;
        EStructuralFeature sf;
        try
        {
            sf = (EStructuralFeature) refStructuralFeature;
        }
        catch (ClassCastException cce)
        {
            return super.refValue(refStructuralFeature);
        }

        // Ids 0 to 4 follow the order category, categoryName, returnedValue, parameters,
        // returnValueProperties; any other id belongs to an inherited feature.
        switch (((InternalEClassifier) eClassActionDescriptor()).getEFeatureId(sf))
        {
            case 0 : //category
                return getLiteralCategory();
            case 1 : //categoryName
                return getCategoryName();
            case 2 : //returnedValue
                return getReturnedValue();
            case 3 : //parameters
                return getParameters();
            case 4 : //returnValueProperties
                return getReturnValueProperties();
            default :
                return super.refValue(refStructuralFeature);
        }
    }

    /**
     * Raw read with no defaults and no proxy resolution: an unset feature yields null even when
     * the metamodel has a default.
     */
    public Object refBasicValue(RefStructuralFeature refStructuralFeature)
    {
        Object result = null;
        EStructuralFeature sf;
        try
        {
            sf = (EStructuralFeature) refStructuralFeature;
        }
        catch (ClassCastException cce)
        {
            return super.refBasicValue(refStructuralFeature);
        }

        switch (((InternalEClassifier) eClassActionDescriptor()).getEFeatureId(sf))
        {
            case 0 : //category
                if (setCategory)
                    result = category;
                return result;
            case 1 : //categoryName
                if (setCategoryName)
                    result = categoryName;
                return result;
            case 2 : //returnedValue
                // A stored reference whose proxy reports refIsDeleted is dropped here: the field
                // is set to null, the flag is cleared and null is returned, so a deleted target
                // reads as unset.
                if (setReturnedValue)
                {
                    result = returnedValue;
                    if (result != null)
                    {
                        // best solution in this case is to unset.
                        if (((InternalProxy) returnedValue).refIsDeleted())
                        {
                            returnedValue = null;
                            setReturnedValue = false;
                            result = returnedValue;
                        }
                    }
                }
                return result;
            // Returned as stored, with no lazy creation, so this is null until getParameters has
            // been called.
            case 3 : //parameters
                return parameters;
            case 4 : //returnValueProperties
                if (setReturnValueProperties)
                {
                    result = returnValueProperties;
                    if (result != null)
                    {
                        // best solution in this case is to unset.
                        if (((InternalProxy) returnValueProperties).refIsDeleted())
                        {
                            returnValueProperties = null;
                            setReturnValueProperties = false;
                            result = returnValueProperties;
                        }
                    }
                }
                return result;
            default :
                return super.refBasicValue(refStructuralFeature);
        }
    }

    /**
     * Answers from the set flags. Parameters has no flag and falls through to the superclass
     * check, as do unknown features.
     */
    public boolean refIsSet(RefStructuralFeature refStructuralFeature)
    {
        Object result = null;
        EStructuralFeature sf;
        try
        {
            sf = (EStructuralFeature) refStructuralFeature;
        }
        catch (ClassCastException cce)
        {
            return super.refIsSet(refStructuralFeature);
        }

        switch (((InternalEClassifier) eClassActionDescriptor()).getEFeatureId(sf))
        {
            case 0 : //category
                return this.isSetCategory();
            case 1 : //categoryName
                return this.isSetCategoryName();
            case 2 : //returnedValue
                return this.isSetReturnedValue();
            case 3 : //parameters
                break;
            case 4 : //returnValueProperties
                return this.isSetReturnValueProperties();
        }
        return super.refIsSet(refStructuralFeature);
    }

    /**
     * Generic write that dispatches to the typed setters so the inherited helpers apply;
     * parameters and unknown features go to the superclass.
     */
    public void refSetValue(RefStructuralFeature refStructuralFeature, Object value)
    {
        EStructuralFeature sf = null;
        try
        {
            sf = (EStructuralFeature) refStructuralFeature;
        }
        catch (ClassCastException cce)
        {
            super.refSetValue(refStructuralFeature, value);
        }

        switch (((InternalEClassifier) eClassActionDescriptor()).getEFeatureId(sf))
        {
            case 0 : //category
                // The value must already be an EEnumLiteral. An Integer or a String fails the cast
                // here, unlike with the typed setCategory overloads.
                setCategory((EEnumLiteral) value);
                return;
            case 1 : //categoryName
                setCategoryName((String) value);
                return;
            case 2 : //returnedValue
                setReturnedValue((TypeDescriptor) value);
                return;
            case 4 : //returnValueProperties
                setReturnValueProperties((ReturnValueProperties) value);
                return;
            case 3 : //parameters
                break;
        }
        super.refSetValue(refStructuralFeature, value);
        return;
    }

    /**
     * Low-level write that assigns the field and marks it set. It returns a notification holding
     * the delegate owner, event code 1, the feature, the old field value and the new value, and
     * does not send it.
     */
    public Notification refBasicSetValue(RefStructuralFeature refStructuralFeature, Object value)
    {
        Object result = null;
        EStructuralFeature sf;
        try
        {
            sf = (EStructuralFeature) refStructuralFeature;
        }
        catch (ClassCastException cce)
        {
            return super.refBasicSetValue(refStructuralFeature, value);
        }

        switch (((InternalEClassifier) eClassActionDescriptor()).getEFeatureId(sf))
        {
            case 0 : //category
                {
                    Object oldFeatureValue = category;
                    category = (EEnumLiteral) value;
                    setCategory = true;
                    return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_Category(), oldFeatureValue, value);
                }
            case 1 : //categoryName
                {
                    Object oldFeatureValue = categoryName;
                    categoryName = (String) value;
                    setCategoryName = true;
                    return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_CategoryName(), oldFeatureValue, value);
                }
            case 2 : //returnedValue
                {
                    Object oldFeatureValue = returnedValue;
                    returnedValue = (TypeDescriptor) value;
                    setReturnedValue = true;
                    return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_ReturnedValue(), oldFeatureValue, value);
                }
            case 4 : //returnValueProperties
                {
                    Object oldFeatureValue = returnValueProperties;
                    returnValueProperties = (ReturnValueProperties) value;
                    setReturnValueProperties = true;
                    return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_ReturnValueProperties(), oldFeatureValue, value);
                }
            default :
                return super.refBasicSetValue(refStructuralFeature, value);
        }
    }

    /**
     * Generic unset that dispatches to the typed unsetters; parameters and unknown features go to
     * the superclass.
     */
    public void refUnsetValue(RefStructuralFeature refStructuralFeature)
    {
        EStructuralFeature sf = null;
        try
        {
            sf = (EStructuralFeature) refStructuralFeature;
        }
        catch (ClassCastException cce)
        {
            super.refUnsetValue(refStructuralFeature);
        }

        switch (((InternalEClassifier) eClassActionDescriptor()).getEFeatureId(sf))
        {
            case 0 : //category
                unsetCategory();
                return;
            case 1 : //categoryName
                unsetCategoryName();
                return;
            case 2 : //returnedValue
                unsetReturnedValue();
                return;
            case 4 : //returnValueProperties
                unsetReturnValueProperties();
                return;
            case 3 : //parameters
                break;
        }
        super.refUnsetValue(refStructuralFeature);
        return;
    }

    /**
     * Low-level unset that nulls the field, clears the flag and returns a notification with event
     * code 2 instead of sending it.
     */
    public Notification refBasicUnsetValue(RefStructuralFeature refStructuralFeature)
    {
        Object result = null;
        EStructuralFeature sf;
        try
        {
            sf = (EStructuralFeature) refStructuralFeature;
        }
        catch (ClassCastException cce)
        {
            return super.refBasicUnsetValue(refStructuralFeature);
        }

        switch (((InternalEClassifier) eClassActionDescriptor()).getEFeatureId(sf))
        {
            case 0 : //category
                {
                    Object oldFeatureValue = category;
                    category = null;
                    setCategory = false;
                    // The reported new value is the effective value after unsetting, which is the
                    // metamodel default from getLiteralCategory and not necessarily null.
                    return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_Category(), oldFeatureValue, this.getLiteralCategory());
                }
            case 1 : //categoryName
                {
                    Object oldFeatureValue = categoryName;
                    categoryName = null;
                    setCategoryName = false;
                    return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_CategoryName(), oldFeatureValue, this.getCategoryName());
                }
            case 2 : //returnedValue
                {
                    Object oldFeatureValue = returnedValue;
                    returnedValue = null;
                    setReturnedValue = false;
                    // The reference features have no default here, so the reported new value is
                    // null.
                    return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_ReturnedValue(), oldFeatureValue, null);
                }
            case 4 : //returnValueProperties
                {
                    Object oldFeatureValue = returnValueProperties;
                    returnValueProperties = null;
                    setReturnValueProperties = false;
                    return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen) ((ModelPackageGen) this.ePackageModel())).getActionDescriptor_ReturnValueProperties(), oldFeatureValue, null);
                }
            default :
                return super.refBasicUnsetValue(refStructuralFeature);
        }
    }

    /**
     * Returns a string representation of the object; the set attributes are
     * appended in parentheses only when at least one of them is set.
     */
    public String toString()
    {
        // Only category and categoryName are listed. For example, with only categoryName set to X,
        // the result is the inherited string followed by " (categoryName: X)".
        String s = "(";
        boolean empty = true;
        boolean first = true;
        // Prints the stored field, so a default is never shown; first decides whether a comma
        // separator goes before the next entry.
        if (isSetCategory())
        {
            if (!first)
                s += ", ";
            s += "category: " + category;
            empty = false;
            first = false;
        }
        if (isSetCategoryName())
        {
            if (!first)
                s += ", ";
            s += "categoryName: " + categoryName;
            empty = false;
            first = false;
        }

        s += ")";
        // With nothing set, the parenthesized part is dropped entirely.
        if (!empty)
            return super.toString() + " " + s;
        return super.toString();
    }
}
