/*
 * Picks the DOM factory for a DDS type and the assembler factory that goes with it. Both are
 * created on first request and cached for later calls. A DOM factory is cached by its type value
 * in a four-slot array. Each DOM factory is paired with one DomAssemblerFactory, cached in a
 * Hashtable keyed by that factory. Since a type always yields the same cached DOM factory, asking
 * twice for a type's assembler factory returns the same object.
 */
package com.ibm.etools.iseries.dds.parser;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.parser.assembler.dom.DomAssemblerFactory;
import com.ibm.etools.iseries.dds.parser.emfadapter.DspfDomFactory;
import com.ibm.etools.iseries.dds.parser.emfadapter.LfDomFactory;
import com.ibm.etools.iseries.dds.parser.emfadapter.PfDomFactory;
import com.ibm.etools.iseries.dds.parser.emfadapter.PrtfDomFactory;

import java.util.Hashtable;

public class DdsParserConfig {
	private static IDdsAssemblerFactory _assemblerFactory;
	/**
	 * Indexed by DdsType.getValue(): slot 0 DSPF, 1 PRTF, 2 PF, 3 LF, as set up by the switch
	 * below.
	 */
	private static IDdsDomFactory[] _domFactory;
	static {
		_domFactory = new IDdsDomFactory[4];
	}
	
	public static IDdsDomFactory getDdsTypeDomFactory(DdsType ddsType){
	// a missing dds type falls back to the first factory (DSPF)
		int type;
		if (ddsType != null){
		    type = ddsType.getValue();
		} else {
			type = 0;
		}
		// The factory is built only when its slot is still empty, so later calls for the same type
		// reuse it.
		if (_domFactory[type] == null){
			switch (type){ 
				case 0:
					_domFactory[type] = new DspfDomFactory();
					break;
				case 1:
					_domFactory[type] = new PrtfDomFactory();
					break;
				case 2:
					_domFactory[type] = new PfDomFactory();
					break;
				case 3:	
					_domFactory[type] = new LfDomFactory();
					break;
			}	
		}
		return _domFactory[type];
	}
	
	private static Hashtable _domFactoryToAssembleFactoryMap 
	= new Hashtable(4);
	
	public static IDdsAssemblerFactory getAssemblerFactory(IDdsDomFactory domFactory){
		// The first request for a DOM factory wraps it in a new DomAssemblerFactory; later
		// requests get that same wrapper.
		if ( ! _domFactoryToAssembleFactoryMap.containsKey(domFactory))  {
			_domFactoryToAssembleFactoryMap.put(domFactory,
				new DomAssemblerFactory(domFactory));
		}
		return (IDdsAssemblerFactory) _domFactoryToAssembleFactoryMap.get(domFactory);
	}

	public static IDdsAssemblerFactory getAssemblerFactory(DdsType ddsType){
		// Example: a null type gives slot 0, so the DSPF DOM factory, then its cached assembler
		// factory.
		return getAssemblerFactory(getDdsTypeDomFactory(ddsType));
	}
}
