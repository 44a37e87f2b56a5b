/*
 * Holds the choices an EIS wizard builds up (connection, target business object and its fields,
 * search expression, sort spec, mediator metadata and action) and tells listeners when they
 * change. Listeners register under a property name with addPropertyChangeListener. The setters for
 * action, target object, fields, connection, search expression and mediator fire an event only to
 * the listeners under their own property constant, and only when the reference changes. The SDO
 * tools factory is created on first access through the subclass hook createEISSDOToolsFactory. The
 * ITagRegionData input-file methods read and write the metadata file name through that factory,
 * while region data given to setRegionData or setSDOData supplies the registered files.
 */
package com.ibm.etools.portlet.eis.wizard.model;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.metadata.SearchExpression;
import com.ibm.etools.portlet.eis.metadata.SortSpec;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.etools.portlet.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.sdo.ui.internal.data.ITagRegionData;
import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOToolsFactory;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.wizards.cgen.IWebRegionDataContrib;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.wps.mediator.CommandMediatorMetaData;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RegionDataContrib implements ITagRegionData, IWebRegionDataContrib {

	/**
	 * These names serve both as keys into the listener map and as the property name of each fired
	 * event, so a listener hears only the setter that uses the same constant.
	 */
	public static final String PROPERTY_NAME__TARGET_BUS_OBJ = "eis.targetBusObj" ;
	public static final String PROPERTY_NAME__TARGET_BUS_OBJ_FIELDS = "eis.targetBusObj.fields" ;
	public static final String PROPERTY_NAME__CONNECTION = "eis.connection" ;
	public static final String PROPERTY_NAME__SEARCH_EXPR = "eis.searchExpr" ;
	public static final String PROPERTY_NAME__SORT_SPEC = "eis.sortSpec" ;
	public static final String PROPERTY_NAME__ACTION = "eis.action" ;
	public static final String PROPERTY_NAME__MEDIATOR = "eis.mediator";
	
	
	/**
	 * Set by setRegionData or setSDOData; getFiles reads it and returns an empty array while it is
	 * null.
	 */
	protected IWTRegionData regionData;
	
	/**
	 * Maps a property name to a List of PropertyChangeListener; it stays null until the first
	 * addPropertyChangeListener, and until then firing does nothing.
	 */
	private Map propertyChangeListeners ;
    private EISSDOToolsFactory mainSDOToolsFactory;
    /**
     * List of AuxiliaryMediatorMetaDataInfo; null until the first add or set, so
     * getAuxiliaryMediators can return null.
     */
    private List auxiliaryMediatorsInfo ;
    
	private short action ; 
	private String metaDataFilePath ;
    private DiscoveryObject targetBusinessObject ;
	private DiscoveryObject[] selectedBusinessObjectFields ; 
    private SearchExpression searchExpression ;
	private SortSpec sortSpec ;
    private CommandMediatorMetaData mediatorMetaData ;
    
    private Connection selectedConnection ;

    private IEISDiscoveryAgent eISDiscoveryAgent ; 
    private IBusinessObjectDiscoveryAgent businessObjectDiscoveryAgent ;
    


	/**
	 * @return short
	 */
	public short getAction()
	{
		return action;
	}

	/**
	 * Sets the action.
	 * @param action The action to set
	 */
	public void setAction(short action)
	{
		// Setting the current value again fires nothing.
		if ( this.action != action )
		{
			// Boxed because PropertyChangeEvent carries Objects; moving from 0 to 2, for example,
			// fires with old value 0 and new value 2.
			Integer oldAction = new Integer( this.action ) ;
			
			this.action = action;
			
			PropertyChangeEvent event = new PropertyChangeEvent(this, PROPERTY_NAME__ACTION, oldAction, new Integer ( this.action ) ) ; 
			this.firePropertyChangeEvent (event) ; 
		}
	}
	
	/**
	 * @return String
	 */
	public String getMetaDataFilePath()
	{
		return metaDataFilePath;
	}

	/**
	 * Sets the metaDataFilePath.
	 * @param metaDataFilePath The metaDataFilePath to set
	 */
	public void setMetaDataFilePath(String metaDataFilePath)
	{
		this.metaDataFilePath = metaDataFilePath;
	}

	/**
	 * @return DiscoveryObject
	 */
	public DiscoveryObject getTargetBusinessObject()
	{
		return targetBusinessObject;
	}

	/**
	 * Sets the targetBusinessObject.
	 * @param targetBusinessObject The targetBusinessObject to set
	 */
	public void setTargetBusinessObject(DiscoveryObject targetBusinessObject)
	{   
		// The comparison is by reference, not equals, so an equal but distinct DiscoveryObject
		// still fires an event.
		if ( this.targetBusinessObject != targetBusinessObject )
		{
			DiscoveryObject oldValue = this.targetBusinessObject ;
			this.targetBusinessObject = targetBusinessObject ;
			
			PropertyChangeEvent event = new PropertyChangeEvent (this, PROPERTY_NAME__TARGET_BUS_OBJ, oldValue, targetBusinessObject) ;
			this.firePropertyChangeEvent(event) ;
		} 
	}
	
	/**
	 * Calls only the listeners registered under the event's property name, in the order they were
	 * added, on the calling thread. Nothing happens if no map exists yet or no list is stored for
	 * that name. A listener that throws stops delivery to the ones after it.
	 */
	protected void firePropertyChangeEvent(PropertyChangeEvent event)
	{
		if ( this.propertyChangeListeners != null )
		{		
			List listeners = (List) this.propertyChangeListeners.get( event.getPropertyName() ) ; 
			if ( this.propertyChangeListeners != null && listeners != null )
			{
				for (int i = 0;  i <listeners.size(); i ++)
				{
					PropertyChangeListener listener  = (PropertyChangeListener) listeners.get(i) ; 
					listener.propertyChange(event) ;
				}
			}
		}	
	}

	/**
	 * @return Connection
	 */
	public Connection getSelectedConnection()
	{
		return this.selectedConnection;
	}

	/**
	 * Sets the selectedConnection.
	 * @param selectedConnection The selectedConnection to set
	 */
	public void setSelectedConnection(Connection selectedConnection) 
	{
		if ( this.selectedConnection != selectedConnection )
		{
			Connection oldValue =  this.selectedConnection ; 
		
			this.selectedConnection = selectedConnection;
		
			PropertyChangeEvent e = new PropertyChangeEvent(this, PROPERTY_NAME__CONNECTION, oldValue, this.selectedConnection );
			this.firePropertyChangeEvent(e);
		}
	}

	/**
	 * @return DiscoveryObject[]
	 */
	public DiscoveryObject[] getSelectedBusinessObjectFields()
	{
		return this.selectedBusinessObjectFields;
	}

	/**
	 * Sets the selectedBusinessObjectFields.
	 * @param selectedBusinessObjectFields The selectedBusinessObjectFields to set
	 */
	public void setSelectedBusinessObjectFields(DiscoveryObject[] selectedBusinessObjectFields)
	{    
		// Only the array reference is compared, so changing elements of the same array in place
		// and setting it again fires no event.
		if ( this.selectedBusinessObjectFields != selectedBusinessObjectFields )
		{
		   DiscoveryObject[] oldValue  = this.selectedBusinessObjectFields ;
		   
   		   this.selectedBusinessObjectFields = selectedBusinessObjectFields;
           
           PropertyChangeEvent event = new PropertyChangeEvent( this, PROPERTY_NAME__TARGET_BUS_OBJ_FIELDS, oldValue, this.selectedBusinessObjectFields ) ;
   		   this.firePropertyChangeEvent( event ) ;
		}
	}

	/**
	 * @return SearchExpression
	 */
	public SearchExpression getSearchExpression()
	{
		return this.searchExpression;
	}

	/**
	 * Sets the searchExpression.
	 * @param searchExpression The searchExpression to set
	 */
	public void setSearchExpression(SearchExpression searchExpression)
	{
		if ( this.searchExpression != searchExpression )
		{
			SearchExpression oldValue = this.searchExpression ;
			
			this.searchExpression = searchExpression;
			
			PropertyChangeEvent event = new PropertyChangeEvent( this, PROPERTY_NAME__SEARCH_EXPR, oldValue, this.searchExpression) ;
			this.firePropertyChangeEvent(event) ; 
		}	
	}
	
	public CommandMediatorMetaData getMediatorMetaData()
	{
		return this.mediatorMetaData;
	}

	/**
	 * Sets the mediatorMetaData.
	 * @param mediatorMetaData The mediatorMetaData to set
	 */
	public void setMediatorMetaData (CommandMediatorMetaData mediatorMetaData)
	{
		// The old metadata goes into the event so listeners can compare the previous mediator with
		// the new one.
		if ( this.mediatorMetaData != mediatorMetaData )
		{
			CommandMediatorMetaData oldMD = this.mediatorMetaData ;
			
			this.mediatorMetaData = mediatorMetaData;
			
			PropertyChangeEvent event = new PropertyChangeEvent( this, PROPERTY_NAME__MEDIATOR, oldMD, this.mediatorMetaData ) ;
			this.firePropertyChangeEvent(event) ;
		}
	}

	public abstract boolean isForDataList() ;

	/**
	 * @return SortSpec
	 */
	public SortSpec getSortSpec()
	{
		return this.sortSpec;
	}

	/**    
	 * Sets the sortSpec.
	 * @param sortSpec The sortSpec to set
	 */
	public void setSortSpec(SortSpec sortSpec)
	{
		   // Unlike the other model setters, this assigns without firing, so listeners under
		   // PROPERTY_NAME__SORT_SPEC are not called from here.
		   this.sortSpec = sortSpec;
	}
	
	/**
	 * Returns the sdoToolsFactory.
	 * @return EISSDOToolsFactory
	 */
	public EISSDOToolsFactory getMainSDOToolsFactory()
	{
		// The first call asks the subclass for a factory and caches it. A factory set earlier with
		// setMainSDOToolsFactory is kept instead, and setting null makes the next call create a
		// fresh one.
		if  ( this.mainSDOToolsFactory == null )
		{
		   this.mainSDOToolsFactory = this.createEISSDOToolsFactory() ;
		}
		return this.mainSDOToolsFactory ;
	}

	/**
	 * Sets the sdoToolsFactory.
	 * @param sdoToolsFactory The sdoToolsFactory to set
	 */
	public void setMainSDOToolsFactory(EISSDOToolsFactory sdoToolsFactory)
	{
		this.mainSDOToolsFactory = sdoToolsFactory;
	}

    public List getAuxiliaryMediators()
    {
        return this.auxiliaryMediatorsInfo ;
    }
    
    /**
     * Creates the list on first use and skips an entry that is already present by equals, so the
     * same info is never held twice.
     */
    public void addAuxiliaryMediatorMetaDataInfo (AuxiliaryMediatorMetaDataInfo mediatorInfo) 
    {
         if(this.auxiliaryMediatorsInfo == null)
         {
             this.auxiliaryMediatorsInfo = new ArrayList();
         }
         if(!this.auxiliaryMediatorsInfo.contains(mediatorInfo))
         {
            this.auxiliaryMediatorsInfo.add(mediatorInfo);
         }
     
    }
    
    /**
     * Replaces the whole list and stores the caller's reference, so later changes to that list
     * show here. Passing null empties the field, and the next add then starts a new list.
     */
    public void setAuxiliaryMeidatorMetaDataInfo ( List mediators )
    {
        this.auxiliaryMediatorsInfo = mediators;
    }
    
	/**
	 * Lists are kept per property name. Adding the same listener twice under one name is ignored,
	 * but the same listener under two names is called once for each.
	 */
	public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
		if ( this.propertyChangeListeners == null )
		{
			this.propertyChangeListeners = new HashMap(1) ;	
		}	
		
		List listeners = (List)this.propertyChangeListeners.get( propertyName ) ;
		if ( listeners != null )
		{
			if ( ! listeners.contains(listener) )
			{
				listeners.add( listener ) ;
			}
		}
		else
		{
			listeners = new ArrayList( 1 ) ;
			listeners.add(listener) ; 
			this.propertyChangeListeners.put( propertyName, listeners ) ; 
		}
	}
	

	/**
	 * @return IBusinessObjectDiscoveryAgent
	 */
	public IBusinessObjectDiscoveryAgent getBusinessObjectDiscoveryAgent()
	{
		return this.businessObjectDiscoveryAgent;
	}

	/**
	 * Sets the businessObjectDiscoveryAgent.
	 * @param businessObjectDiscoveryAgent The businessObjectDiscoveryAgent to set
	 */
	public void setBusinessObjectDiscoveryAgent(
		IBusinessObjectDiscoveryAgent businessObjectDiscoveryAgent)
	{
		this.businessObjectDiscoveryAgent = businessObjectDiscoveryAgent;
	}

	/**
	 * @return IEISDiscoveryAgent
	 */
	public IEISDiscoveryAgent getEISDiscoveryAgent()
	{
		return this.eISDiscoveryAgent ;
	}

	/**
	 * Sets the dataDiscoveryAgent.
	 * @param dataDiscoveryAgent The dataDiscoveryAgent to set
	 */
	public void setEISDiscoveryAgent(IEISDiscoveryAgent dataDiscoveryAgent)
	{
		this.eISDiscoveryAgent = dataDiscoveryAgent;
	}

	/**
	 * Called by getMainSDOToolsFactory only while no factory is cached.
	 */
	public abstract EISSDOToolsFactory createEISSDOToolsFactory();
	
	
    /* ITagRegionData contract methods */
    
    /* (non-Javadoc)
     * @see com.ibm.etools.sdo.ui.internal.data.ITagRegionData#getSDOToolsFactory()
     */
    public SDOToolsFactory getSDOToolsFactory()
    {
        // Goes through the lazy getter, so this call can trigger createEISSDOToolsFactory.
        return this.getMainSDOToolsFactory();
    }
    /* (non-Javadoc)
     * @see com.ibm.etools.sdo.ui.internal.data.ITagRegionData#getFilterValue(com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument)
     */
    public String getFilterValue(FilterArgument filterArg)
    {
        // Returns null for every filter argument.
        return null;
    }
    /* (non-Javadoc)
     * @see com.ibm.etools.sdo.ui.internal.data.ITagRegionData#getInputFile()
     */
    public String getInputFile()
    {
        // Reads the metadata file name from the main factory, which is created first if needed.
        return this.getSDOToolsFactory().getMetadataFileName();
    }
    /* (non-Javadoc)
     * @see com.ibm.etools.sdo.ui.internal.data.ITagRegionData#setInputFile(java.lang.String, boolean)
     */
    public void setInputFile(String inputFile, boolean isSave)
    {
        // remember the input file
        this.getSDOToolsFactory().setMetadataFileName(inputFile);
    }
    
    
    /* IWebRegionDataContrib interface methods */
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.wizards.cgen.IWebRegionDataContrib#setRegionData(com.ibm.etools.webtools.wizards.regiondata.IWTRegionData)
     */
    public void setRegionData(IWTRegionData data){
        this.regionData = data;
    }
    
    /* ITagRegionData interface methods */
    
    /* (non-Javadoc)
     * @see com.ibm.etools.sdo.ui.internal.data.ITagRegionData#isTagRegionDataChanged()
     */
    public boolean isTagRegionDataChanged() {
        // Always reports no change; setTagRegionDataChanged below leaves no state behind, so this
        // answer never varies.
        return false;
    }
    /* (non-Javadoc)
     * @see com.ibm.etools.sdo.ui.internal.data.ITagRegionData#setTagRegionDataChanged(boolean)
     */
    public void setTagRegionDataChanged(boolean change) {
    }
    
    
    public IWTFileData[] getFiles() {
        // A new empty array stands in when no region data is set, so callers need not check for
        // null.
        return (this.regionData == null) ? new IWTFileData[0] : this.regionData.getRegisteredFiles();
    }

    public Metadata getMetadata() {
        // Returns null; no metadata is built here.
        return null;
    }

    public void setSDOData(ISDOData data) {
        // The cast means data that is not an IWTRegionData throws ClassCastException here rather
        // than later.
        this.regionData = (IWTRegionData)data;
    }
}
