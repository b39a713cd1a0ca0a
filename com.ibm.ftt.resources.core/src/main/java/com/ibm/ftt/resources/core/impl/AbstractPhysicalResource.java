/*
 * Base class for physical resources that keeps a resource's place in a tree (root, container,
 * child list) and its list of change-notification adapters, and forwards property handling to two
 * shared managers. Persistent and session properties go straight to the static physical property
 * manager with this object as the key. Property-group and per-property override calls go to
 * ZOSPropertyGroupManager through a wrapper built on first use. The child and adapter lists are
 * created lazily, so their getters never return null, and both add methods skip entries already
 * present by equals. Category-level overrides and group add, delete and listing are not supported
 * here and throw.
 */
package com.ibm.ftt.resources.core.impl;

import com.ibm.ftt.properties.DuplicatePropertyGroupException;
import com.ibm.ftt.properties.ICategory;
import com.ibm.ftt.properties.ICategoryInstance;
import com.ibm.ftt.properties.IProperty;
import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.IllegalCategoryException;
import com.ibm.ftt.properties.IllegalPropertyException;
import com.ibm.ftt.properties.NoOverrideException;
import com.ibm.ftt.properties.zos.ZOSPropertyGroupManager;
import com.ibm.ftt.resources.core.IPhysicalPropertyManager;
import com.ibm.ftt.resources.core.physical.IAbstractResource;
import com.ibm.ftt.resources.core.physical.IContainer;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.core.physical.IResourceRoot;
import com.ibm.ftt.resources.core.physical.util.IResourceNotificationAdapter;
import com.ibm.ftt.resources.core.physical.util.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.QualifiedName;

public abstract class AbstractPhysicalResource implements IPhysicalResource{
	
	
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2007 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	/**
	 * Shared by every instance and subclass; all persistent and session property reads and writes
	 * go through it with this object as the key.
	 */
	protected static IPhysicalPropertyManager gPropertyManager = PhysicalPropertyManager.getManager();
	/**
	 * Group-level calls pass propertyGroupResource to this manager instead of this object.
	 */
	private static ZOSPropertyGroupManager propertyGroupManager = ZOSPropertyGroupManager.getZOSPropertyGroupManager(); //Property group manager
	/**
	 * Created on the first group or override call and reused afterwards, so each resource hands
	 * the same wrapper object to the group manager on every call.
	 */
	private PhysicalResourceWrapper propertyGroupResource; //Property wrapper around this.

	private IResourceRoot _root = null;
	private IContainer _container = null;
    private List<IAbstractResource> _children = null;
    private List<IResourceNotificationAdapter> _adapters = null;

	//--- CONSTRUCTOR
	public AbstractPhysicalResource(){
		super();			
	}

	public void setRoot(IResourceRoot root){
		this._root = root;
	}

	public IResourceRoot getRoot(){
		return _root;
	}

	public void setContainer(IContainer container){
		this._container = container;
	}

	public IContainer getContainer(){
		return _container;
	}

	/**
	 * Creates an empty list on the first call and returns the live list, so callers that add to it
	 * or remove from it change this resource's children directly.
	 */
	public List<IAbstractResource> getChildren(){
		if ( this._children == null) {
			this._children = new ArrayList<IAbstractResource>();
		}
		return _children;
	}

 	/**
	 * This returns the property value (or its override) of the given key of the resource
	 * 
	 * @param key - the name of the property
	 */
	public String getPersistentProperty(String key){
		// Reads through the same manager that setPersistentProperty writes its override to, so a
		// value set there is what this lookup can return.
		return gPropertyManager.getPropertyOrOverride(this, key);
	}
 	/**
	 * This sets the property value of the given key of the resource as an override
	 * @param key - the name of the property
	 * @param value - the new value of the property
	 */
 	public void setPersistentProperty(String key, String value) {
		gPropertyManager.setOverride(this, key, value);
	}

 	/**
	 * This returns the session property value (or its override) of the given key of the resource
	 * @param key - the name of the property
	 */
	public Object getSessionProperty(QualifiedName key) {
		return gPropertyManager.getSessionPropertyOrOverride(this, key);
	}

 	/**
	 * This sets the session property value of the given key of the resource
	 * @param key - the name of the property
	 * @param value - the new value of the property
	 */
	public void setSessionProperty(QualifiedName key, Object value){
		gPropertyManager.setSessionProperty(this, key, value);

	}

	/**
	 * Group listing, adding and deleting are not supported on physical resources; each of these
	 * three methods throws UnsupportedOperationException whatever the argument.
	 */
	public List<IPropertyGroup> getPropertyGroups() {
		throw new java.lang.UnsupportedOperationException();
	}

	public void addPropertyGroup(IPropertyGroup propertyGroup)  throws DuplicatePropertyGroupException {
		throw new java.lang.UnsupportedOperationException();
	}

	public void deletePropertyGroup(IPropertyGroup propertyGroup) {
		throw new java.lang.UnsupportedOperationException();
	}

	public void setCurrentPropertyGroup(IPropertyGroup propertyGroup) {
		// Same lazy wrapper creation as in the override methods below, since any of them may be
		// the first one called.
		if (propertyGroupResource == null){
			propertyGroupResource = new PhysicalResourceWrapper(this);
		}
		propertyGroupManager.setCurrentPropertyGroup(propertyGroupResource, propertyGroup);
	}

	public IPropertyGroup getCurrentPropertyGroup() {
		if (propertyGroupResource == null){
			propertyGroupResource = new PhysicalResourceWrapper(this);
		}
		return propertyGroupManager.getCurrentPropertyGroup(propertyGroupResource, true);
	}

	public void setOverride(IProperty property, String newValue)
			throws UnsupportedOperationException, IllegalPropertyException {
		if (propertyGroupResource == null){
			propertyGroupResource = new PhysicalResourceWrapper(this);
		}
		propertyGroupManager.setOverride(propertyGroupResource, property, newValue);
	}

	public void deleteOverride(IProperty property) throws UnsupportedOperationException, NoOverrideException {
		if (propertyGroupResource == null){
			propertyGroupResource = new PhysicalResourceWrapper(this);
		}
		propertyGroupManager.deleteOverride(propertyGroupResource, property);
	}

	public List<IProperty> getOverriddenProperties() throws UnsupportedOperationException {
		if (propertyGroupResource == null){
			propertyGroupResource = new PhysicalResourceWrapper(this);
		}
		return propertyGroupManager.getOverriddenProperties(propertyGroupResource);
	}

	public void deleteOverriddenPropertiesInCategory(ICategory category)
			throws UnsupportedOperationException, NoOverrideException {
		if (propertyGroupResource == null){
			propertyGroupResource = new PhysicalResourceWrapper(this);
		}
		propertyGroupManager.deleteOverriddenPropertiesInCategory(propertyGroupResource, category);
	}

	/**
	 * Category-instance overrides are not supported here, unlike the per-property overrides above,
	 * which go to the group manager.
	 */
	public void setOverride(ICategoryInstance categoryInstance)	throws UnsupportedOperationException, IllegalCategoryException {
		throw new java.lang.UnsupportedOperationException();
	}

	public void deleteOverride(ICategory category)	throws UnsupportedOperationException, NoOverrideException {
		throw new java.lang.UnsupportedOperationException();
	}

	public List<ICategoryInstance> getOverriddenInstances() throws UnsupportedOperationException {
		throw new java.lang.UnsupportedOperationException();
	}

	public IAdaptable addResource(IPhysicalResource res) throws OperationFailedException {
		List<IAbstractResource> children = this.getChildren();
		
		// Duplicates are detected with contains, which uses equals, so adding the same resource
		// twice leaves one entry. The raw List cast on the add skips the compile-time check of the
		// element type. The argument is returned either way.
		if (! children.contains(res)){
			((List) children).add(res);
		}

		return res;
	}

	public IAdaptable removeResource(IPhysicalResource res){
    	List<IAbstractResource> children = this.getChildren();
    	// Removes the first entry equal to res if present; when it is absent nothing changes, and
    	// res is still returned.
    	if (children.contains(res)){
    		children.remove(res);
    	}
    	
		return res;
	}

	/**
	 * Fixed answers for every physical resource: never logical, always physical.
	 */
	public boolean isLogical() {
		return false;
	}

	public boolean isPhyiscal() {
		return true;
	}

	/**
	 * Created lazily like the children list and returned live, so the caller shares the same list
	 * that addAdapter and removeAdapter change.
	 */
	public List<IResourceNotificationAdapter> getAdapters(){
    	if ( this._adapters == null){ 
    		this._adapters = new ArrayList<IResourceNotificationAdapter>();
    	}
    	
    	return this._adapters;
    }
    
	public void addAdapter(IResourceNotificationAdapter adapter){
    	List<IResourceNotificationAdapter> adapters = this.getAdapters();
    	// Skips an adapter already present by equals, so the list holds no duplicates added
    	// through this method.
    	if ( ! adapters.contains(adapter)){ 
	    	this.getAdapters().add(adapter);
    	}

    }

    public void removeAdapter(IResourceNotificationAdapter adapter){
    	    	
    	// Removes the first equal entry; removing an adapter that was never added leaves the list
    	// unchanged.
    	this.getAdapters().remove(adapter);
    }

    public void clearChildren(){
    	// Drops the list instead of emptying it. A list obtained earlier from getChildren keeps
    	// its entries but is no longer this resource's, and the next getChildren call starts a new
    	// empty list.
    	this._children = null;
    }
    
}
