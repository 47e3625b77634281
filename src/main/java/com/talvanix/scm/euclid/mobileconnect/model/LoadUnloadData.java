/*
 * Holds the values gathered for one load or unload operation and turns them into the matching SOAP
 * request model. Callers fill the fields through setters and must set type before calling convert,
 * which picks one of four builders by that type. Each builder copies the shared fields (date,
 * create type, branch number and packing code). Delivery builders also copy the worker name and
 * load/unload type, and warehouse builders copy the warehouse number. The class is Serializable,
 * so an instance can be stored or passed whole.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import com.talvanix.scm.euclid.mobileconnect.defined.Type;

import java.io.Serializable;

public class LoadUnloadData implements Serializable
{
	/**
	 * Kept fixed so serialized instances stay readable after rebuilding. Changing it makes
	 * previously serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1932366005859704165L;

	/**
	 * Selects which model convert builds. A null value makes convert throw NullPointerException at
	 * the switch.
	 */
	private Type.LoadUnloadType type;
	private String workerName;
	private String deliveryBranchNumber;
	private String whseNo;
	private String date;
	/**
	 * The packing code. Every converter copies it into the target's packing-number field.
	 */
	private String code;
	private String createType;
	private String packingType;
	private String waybillNumber;
	
	private String delivType;
	public String senderCustomerID;
	private String senderBrandID;
	private String senderStoreID;
	private String senderStoreName;
	
	private String recipientCustomerID;
	private String recipientBrandID;
	private String recipientStoreID;
	private String recipientStoreName;
	
	/**
	 * Copied into loadType or unloadType by the two delivery converters. The warehouse converters
	 * ignore it.
	 */
	private String loadUnloadType;
	
	/**
	 * Store records kept alongside the plain sender and recipient IDs. None of the converters read
	 * them.
	 */
	private StoreMasterByUserData senderStore;
	private StoreMasterByUserData recipientStore;
	
	public Type.LoadUnloadType getType() {
		return type;
	}
	public void setType(Type.LoadUnloadType type) {
		this.type = type;
	}
	public String getWorkerName() {
		return workerName;
	}
	public void setWorkerName(String workerName) {
		this.workerName = workerName;
	}
	
	public String getDeliveryBranchNumber() {
		return deliveryBranchNumber;
	}
	public void setDeliveryBranchNumber(String deliveryBranchNumber) {
		this.deliveryBranchNumber = deliveryBranchNumber;
	}
	public String getWhseNo() {
		return whseNo;
	}
	public void setWhseNo(String whseNo) {
		this.whseNo = whseNo;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCreateType() {
		return createType;
	}
	public void setCreateType(String createType) {
		this.createType = createType;
	}
	public String getPackingType() {
		return packingType;
	}
	public void setPackingType(String packingType) {
		this.packingType = packingType;
	}
	public String getWaybillNumber() {
		return waybillNumber;
	}
	public void setWaybillNumber(String waybillNumber) {
		this.waybillNumber = waybillNumber;
	}
	public String getDelivType() {
		return delivType;
	}
	public void setDelivType(String delivType) {
		this.delivType = delivType;
	}
	public String getSenderCustomerID() {
		return senderCustomerID;
	}
	public void setSenderCustomerID(String senderCustomerID) {
		this.senderCustomerID = senderCustomerID;
	}
	public String getSenderBrandID() {
		return senderBrandID;
	}
	public void setSenderBrandID(String senderBrandID) {
		this.senderBrandID = senderBrandID;
	}
	public String getSenderStoreID() {
		return senderStoreID;
	}
	public void setSenderStoreID(String senderStoreID) {
		this.senderStoreID = senderStoreID;
	}
	public String getSenderStoreName() {
		return senderStoreName;
	}
	public void setSenderStoreName(String senderStoreName) {
		this.senderStoreName = senderStoreName;
	}
	public String getRecipientCustomerID() {
		return recipientCustomerID;
	}
	public void setRecipientCustomerID(String recipientCustomerID) {
		this.recipientCustomerID = recipientCustomerID;
	}
	public String getRecipientBrandID() {
		return recipientBrandID;
	}
	public void setRecipientBrandID(String recipientBrandID) {
		this.recipientBrandID = recipientBrandID;
	}
	public String getRecipientStoreID() {
		return recipientStoreID;
	}
	public void setRecipientStoreID(String recipientStoreID) {
		this.recipientStoreID = recipientStoreID;
	}
	public String getRecipientStoreName() {
		return recipientStoreName;
	}
	public void setRecipientStoreName(String recipientStoreName) {
		this.recipientStoreName = recipientStoreName;
	}
	
	public StoreMasterByUserData getRecipientStore() {
		return recipientStore;
	}
	public void setRecipientStore(StoreMasterByUserData recipientStore) {
		this.recipientStore = recipientStore;
	}
	public StoreMasterByUserData getSenderStore() {
		return senderStore;
	}
	public void setSenderStore(StoreMasterByUserData senderStore) {
		this.senderStore = senderStore;
	}
	
	/**
	 * 
	 * Description : 
	 *   멤버 변수 기반으로 로드/언로드 객체를 생성한다.
	 */
	public Object convert()
	{
		Object rtnObj = null;
		
		// A type with no case here leaves rtnObj null. Callers get a plain Object and must cast it
		// according to the type they set.
		switch(type)
		{
			case DeliveryLoad:
				rtnObj = convertDeliveryLoad();
				break;
			case DeliveryUnload:
				rtnObj = convertDeliveryUnload();
				break;
			case WhseLoad:
				rtnObj = convertWhseLoad();
				break;
			case WhseUnload:
				rtnObj = convertWhseUnload();
				break;
		}
		
		return rtnObj;
	}
	
	public DeliveryLoad convertDeliveryLoad()
	{
		// Only these six fields are set on the new object. whseNo is not used by either delivery
		// converter.
		DeliveryLoad delivLoad = new DeliveryLoad();
		delivLoad.loadDate = this.date;
		delivLoad.loadCreateType = this.createType;
		delivLoad.loadType = this.loadUnloadType;
		delivLoad.deliveryBranchNumber = this.deliveryBranchNumber;
		delivLoad.loadWorkerName = this.workerName;
		delivLoad.packingNumber = this.code;
		return delivLoad;
	}
	
	public DeliveryUnload convertDeliveryUnload()
	{
		// Same six-field mapping as convertDeliveryLoad, into the unload-named fields. The
		// result's sender, recipient, waybill and delivType fields stay null from the no-argument
		// constructor.
		DeliveryUnload unLoad = new DeliveryUnload();
		unLoad.unloadDate = this.date;
		unLoad.unloadCreateType = this.createType;
		unLoad.unloadType = this.loadUnloadType;
		unLoad.deliveryBranchNumber = this.deliveryBranchNumber;
		unLoad.unloadWorkerName = this.workerName;
		unLoad.packingNumber = this.code;
		return unLoad;
	}
	
	public WhseLoad convertWhseLoad()
	{
		// Warehouse variant: whseNo takes the place of the worker name and load type, and the code
		// goes into pakingNumber.
		WhseLoad load = new WhseLoad();
		load.loadDate = this.date;
		load.createType = this.createType;
		load.whseNo = this.whseNo;
		load.deliveryBranchNumber = this.deliveryBranchNumber;
		load.pakingNumber = this.code;
		return load;
	}
	
	public WhseUnload convertWhseUnload()
	{
		// Mirrors convertWhseLoad, but fills the unload-named date and create-type fields.
		WhseUnload unLoad = new WhseUnload();
		unLoad.unloadDate = this.date;
		unLoad.unloadCreateType = this.createType;
		unLoad.whseNo = this.whseNo;
		unLoad.deliveryBranchNumber = this.deliveryBranchNumber;
		unLoad.pakingNumber = this.code;
		return unLoad;
	}
}
