/*
 * Viewer filter that shows only Pattern elements of one product: the product's pattern root,
 * matched by identity through the delegate manager, or any pattern whose product id equals
 * productId. Elements that are not Patterns, and patterns with a null product id, are hidden
 * unless they are that root.
 */
package com.ibm.etools.patterns.views;

import com.ibm.etools.patterns.PatternProductDelegateManager;
import com.ibm.etools.patterns.model.base.Pattern;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class PatternExplorerProductFilter extends ViewerFilter {
	
	private String productId;
	
	public void setProductID(String productId) {
		this.productId=productId;
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (element instanceof Pattern) {
				Pattern p=(Pattern)element;		
				if (p==PatternProductDelegateManager.getInstance().getPatternRoot(productId))
					return true;
				String pProduct=p.getProductId();
				if (pProduct!=null && pProduct.equals(productId))
					return true;
			}
			return false;
	}
	
	public String getProductId() {
		return productId;
	}
		

}
