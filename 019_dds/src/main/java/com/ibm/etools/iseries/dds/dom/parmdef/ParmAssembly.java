package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;

import java.util.List;
import java.util.Vector;

/**
 * Parm Assemblies are used to represent a series of KeywordParmComposites that are "in-progress"
 * of being matched to a ParmDefinition. They have the nice quality of faking a KeywordParmComposite
 * to a ParmDefinition, even if there are 0, 1, or more KeywordParmComposites in it. In order to
 * be matched an almost arbitrary structure of ParmAssembly instances can be used.
 */
public class ParmAssembly
{
    List _parmComposites;
    /**
     * Cursor into _parmComposites, advanced by next() and match(); it stays between 0 and length()
     * while only next() moves it.
     */
    int _currentParm = 0;
    IParmDefinitionVisitor _visitor;
    
    protected ParmAssembly()
    {
        _parmComposites = new Vector(1);
    }
    public ParmAssembly(KeywordParmComposite cnr)
    {
        _parmComposites = new Vector(1);
        _parmComposites.add(cnr);
    }
    public int length()
    {
        return _parmComposites.size();
    }
    public KeywordParmComposite peek()
    {
        if (hasNext())
            return (KeywordParmComposite)_parmComposites.get(_currentParm);
        else
            return null;
    }
    public KeywordParmComposite next()
    {
        // Throws when no parm remains; callers check hasNext() or use peek(), which returns null
        // instead of throwing.
        return (KeywordParmComposite)_parmComposites.get(_currentParm++);
    }
    
	public boolean hasNext() {
        if (_currentParm < length())
            return true;
        else
		    return false;
	}

    public int getCurrentParmIndex()
    {
        return _currentParm;
    }
    
    /**
     * This method is overridden by ParmContainerAssemblies to return the
     * container. Otherwise, ParmAssemblies are synthetic containers which
     * do not correspond to any actual ParmContainer.
     */
    public ParmContainer getParmContainer()
    {
        return null;
    }
    public void setCurrentParmIndex(int newCurrentParmIndex)
    {
        _currentParm = newCurrentParmIndex;
    }

    public void addParm(KeywordParmComposite parm)
    {
        _parmComposites.add(parm);
    }

    public void addParms(ParmAssembly newParms)
    {
        // Drains newParms from its current cursor, so parms already consumed there are not copied
        // and newParms is left exhausted.
        while (newParms.hasNext())
            _parmComposites.add(newParms.next());
    }

    public IParmDefinitionVisitor getVisitor()
    {
        return _visitor;
    }

    public void setVisitor(IParmDefinitionVisitor visitor)
    {
        _visitor = visitor;
    }

    /**
     * Callers rewind before reading a result assembly, since matching leaves the cursor wherever
     * the last match stopped.
     */
    public void resetToBeginning()
    {
        _currentParm = 0;
    }

}
