package com.ibm.etools.iseries.application.collector;

import java.util.ArrayList;
import java.util.List;

/**
 * This class serves as a container for program infromation such as the name and type of the program
 * as well as all required information in regards to the caller and called information in relation to 
 * the program represented by this container. 
 */
public class MemberNode 
{
    /**
     * Created once in the constructor and never replaced, so getProgramInfo and
     * getProgramContainer return the same object.
     */
    private PGMContainer _pgmInfo;

    /**
     * These lists are package-visible, and the getters return the live lists, so additions made
     * through either path are seen by every holder of the node.
     */
    List<NamedContainer> _CALLSUBRLines;

    List<CallContainer> _CALLLines;
    
    List<NamedContainer> _CALLPRCLines;
    
    List<INCLUDEContainer> _INCLUDELines;

    /**
     * Defaults to false until setIsExternal is called; the constructor never sets it.
     */
    boolean isExternal = false;

    
    /**
     * Holds dependency-file entry numbers for included sources, kept apart from the
     * INCLUDEContainer objects in _INCLUDELines.
     */
    private List<Integer> _includedSrcContainerNum;

    /**
     * Taken from the constructor argument without a range check, so any int, including -1, can end
     * up here.
     */
    private int nodeNumber = -1;


    
    /**
     * Constructor 
     * 
     * @param nodeNumber A node in the dependency file that the entry is represining in
     */
    public MemberNode(int nodeNumber)
    {
        // All lists start empty rather than null, so callers can iterate or add without null
        // checks.
        _pgmInfo = new PGMContainer();
        this.nodeNumber = nodeNumber;
        _CALLSUBRLines = new ArrayList<NamedContainer>();
        _CALLLines = new ArrayList<CallContainer>();
        _CALLPRCLines = new ArrayList<NamedContainer>();
        _INCLUDELines = new ArrayList<INCLUDEContainer>();
        _includedSrcContainerNum = new ArrayList<Integer>();
    }
    
    /**
     * Returns information about the program
     * 
     * @return an object that contains program information like the name, description and type
     * of the object this container represents
     */
    public PGMContainer getProgramInfo()
    {
        return _pgmInfo;
    }
    
    /**
     * Returns all call statements occurring in the program represented with by this
     * container
     * 
     * @return a list of CallContainer objects
     */
    public List<CallContainer> getCallContainer()
    {
        // Returns the internal list itself, not a copy; changes through it change this node.
        return _CALLLines;
    }
    
    /**
     * Returns the entry number(s) of the dependency file representing all entries
     * of include statements this program is using.
     * 
     * @return a list of integer values representing all entries of included nodes
     */
    public List<Integer> getIncludedSrcContainerNum()
    {
        return _includedSrcContainerNum;
    }
    
    /**
     * Returns all include statements occurring in the program represented with by 
     * this container
     * 
     * @return a list of INCLUDEContainer objects 
     */
    public List<INCLUDEContainer> getINCLUDEContainer()
    {
        return _INCLUDELines;
    }
    
    /**
     * Returns all CALLSUBR statements occurring in the program represented with by 
     * this container
     * 
     * @return a list of NamedContainer objects 
     */
    public List<NamedContainer> getSubRoutineLines()
    {
        return _CALLSUBRLines;     
    }
        
    /**
     * Returns all CALLPRC statements occurring in the program represented with by 
     * this container
     * 
     * @return a list of NamedContainer objects 
     */
    public List<NamedContainer> getProcedureLines()
    {
        return _CALLPRCLines;
    }
    
    /**
     * Returns information about the program 
     * 
     * @return an object that represents information about the program such as 
     * the name, description and type of member that this comtainer represents
     */
    public PGMContainer getProgramContainer()
    {
        // Duplicate accessor of getProgramInfo, returning the same instance.
        return _pgmInfo;
    }
    
    /**
     * Returns the entry number in the dependency file corresponding to this
     * container
     * 
     * @return the entry number of the dependency file. 
     */
    public int getNodeNumber()
    {
        return nodeNumber;
    }
    
    /**
     * Sets the external condition of the member or program this container represents
     * This field is set to true when a container represents a member that is included 
     * by at least one other source in the application. It is set to false if the member
     * does not reside in another source in the application.
     * 
     * @param isAnIncludeFile true if the member is an include file other wise false.
     */
    public void setIsExternal(boolean isAnIncludeFile)
    {
        isExternal = isAnIncludeFile;
    }
    
    /**
     * Returns true when a container represents a member that is included by 
     * at least one other source in the application. It is set to false if the 
     * member does not reside in another source in the application.
     * 
     * @return true if this object represents a member that is included elsewhere
     * and false otherwise
     */
    public boolean isExternal()
    {
        return isExternal;
    }
    

    
}
