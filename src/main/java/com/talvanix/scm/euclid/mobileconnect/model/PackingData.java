/*
 * Collects one packing's pickup entries and builds each PickupInfo either from a delivery request
 * or from the session's own store, user and packing fields plus a scanned waybill number. Entries
 * built from requests start with actualCheckFlag false and scan-built ones start with it true, so
 * getCheckCount set against getCount shows how many entries carry the flag. user must be set
 * before any entry is built. store, packingType and packingNumber must also be set before the
 * waybill-based overloads, since these are read without null checks. Two further lists hold
 * parcel-issue-complete records and delivery loads, fed by their own add and set methods.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import android.util.Log;

import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;

import java.io.Serializable;

public class PackingData implements Serializable
{	
	private static final long serialVersionUID = 6672260565667354162L;

	/**
	 * Starts at -1 and stays there until setPosition assigns a value.
	 */
	private int position = -1;
	private UserAuthenticationdata user;
	private StoreMasterByUserData store;
	private String date;
	private Type.PackingType packingType;
	private String packingNumber;
	private Boolean isRequestData;
	private Boolean itemContainingFlag;
	private Boolean isTransmission;
	private Type.LoadUnloadType loadType;
	private Type.DeliveyType deliveyType;
	private StoreMasterByUserData recipientStore = null;
	/**
	 * The pickup entries: getCount, getCheckCount and isEmpty all read this list, and
	 * getPickupInfos hands it out directly rather than as a copy.
	 */
	private VectorPickupInfo datas = new VectorPickupInfo();
	private VectorDeliveryParcelIssueCompleteData deliveryParcelIssueCompleteDatas = new VectorDeliveryParcelIssueCompleteData();
	private VectorDeliveryLoad deliveryLoadDatas = new VectorDeliveryLoad();
	/**
	 * Overwritten by each request-based addPickupInfo, so it ends up holding the recipient store
	 * name of the last request added.
	 */
	private String recvStoreName;
	/**
	 * A single DeliveryLoad kept apart from deliveryLoadDatas; addDeliveryLoad replaces it.
	 */
	private DeliveryLoad deliveryLoad;


	public int getPosition()
	{
		return position;
	}
	public void setPosition(int position)
	{
		this.position = position;
	}	
	public StoreMasterByUserData getStore() {
		return store;
	}
	public void setStore(StoreMasterByUserData store) {
		this.store = store;
	}
	public UserAuthenticationdata getUser() {
		return user;
	}
	public void setUser(UserAuthenticationdata user) {
		this.user = user;
	}
	
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public Type.PackingType getPackingType() {
		return packingType;
	}
	public void setPackingType(Type.PackingType packingType) {
		this.packingType = packingType;
	}	
	public String getPackingNumber() {
		return packingNumber;
	}
	public void setPackingNumber(String packingNumber) {
		this.packingNumber = packingNumber;
	}
	public Boolean getIsRequestData() {
		return isRequestData;
	}
	public void setIsRequestData(Boolean isRequestData) {
		this.isRequestData = isRequestData;
	}
	public Type.DeliveyType getDeliveyType() {
		return deliveyType;
	}
	public void setDeliveyType(Type.DeliveyType deliveyType) {
		this.deliveyType = deliveyType;
	}
	
	public StoreMasterByUserData getRecipientStore() {
		return recipientStore;
	}
	public void setRecipientStore(StoreMasterByUserData recipientStore) {
		this.recipientStore = recipientStore;
	}
	/**
	 * The primitive is boxed into the Boolean field, so after this call the getter returns exactly
	 * the value passed.
	 */
	public void setItemContainingFlag(boolean itemContainingFlag) {
		this.itemContainingFlag = itemContainingFlag;
	}
	/**
	 * The Boolean field starts as null; before setItemContainingFlag this reads false.
	 */
	public boolean getIitemContainingFlag() {
		return Boolean.TRUE.equals(this.itemContainingFlag);
	}
	public void setIsTransmission(Boolean isTransmission) {
		this.isTransmission = isTransmission;
	}
	public Boolean getIsTransmission() {
		return this.isTransmission;
	}
	public void setLoadUnload(Type.LoadUnloadType loadType) {
		this.loadType = loadType;
	}
	public Type.LoadUnloadType getLoadUnloadType() {
		return loadType;
	}	
	public int getCount()
	{
		return datas.size();
	}

	/**
	 * Counts only entries whose actualCheckFlag is true; for example, two scanned entries and one
	 * request entry give 2, while getCount gives 3.
	 */
	public int getCheckCount()
	{
		int count = 0;

		for(PickupInfo data: datas)
		{
			if(data.actualCheckFlag)
			{
				count++;
			}
		}

		return count;
	}

	public boolean isEmpty()
	{
		return getCount() == 0;
	}

	public VectorPickupInfo getPickupInfos()
	{
		return datas;
	}

	/**
	 * Converts each request through addPickupInfo(DeliveryRequestData) and appends it. Existing
	 * entries are kept, and user must already be set.
	 */
	public void setPickupInfos(VectorDeliveryRequestData data)
	{
		for(DeliveryRequestData request : data)
		{
			addPickupInfo(request);
		}
	}

	public void addPickupInfo(PickupInfo data)
	{
		datas.add(data);
	}

	/**
	 * Copies sender, packing, waybill, request and recipient fields from the request, and picker,
	 * warehouse and branch from user. actualCheckFlag is false here, unlike in the waybill
	 * overloads, so these entries are not counted by getCheckCount.
	 */
	public void addPickupInfo(DeliveryRequestData data)
	{
		PickupInfo pickupInfo = new PickupInfo();

		// The pickup date comes from Formatter.todayForServer at the moment of adding, not from
		// the date field.
		pickupInfo.pickupDate 					= Formatter.todayForServer();
		pickupInfo.senderCustomerID				= data.senderCustomerID;
		pickupInfo.senderBrandId				= data.senderbrandID;
		pickupInfo.senderStoreID				= data.senderStoreID;
		pickupInfo.packType						= data.packingType;
		pickupInfo.packNumber					= data.packingNumber;
		pickupInfo.actualCheckFlag				= false;
		// Throws NullPointerException if user has not been set, because it is dereferenced here.
		pickupInfo.pickerName					= user.userActualName;
		pickupInfo.whseNo						= user.whseNo;
		pickupInfo.deliveryBranchNumber			= user.deliveryBranchNumber;
		pickupInfo.itemContainingFlag			= true;
		pickupInfo.waybillNumber				= data.waybillNumber;
		pickupInfo.deliveryRequestNumber		= data.requestNumber;

		pickupInfo.recipientcustomerID			= data.recipientCustomerID;
		pickupInfo.recipientBrandID				= data.recipientBrandID;
		pickupInfo.recipientStoreID				= data.recipientSoterID;
		pickupInfo.recipentStoreName			= data.recvStoreName;

		datas.add(pickupInfo);
		
		recvStoreName = data.recvStoreName;
	}

	/**
	 * Builds a scanned entry from the session fields: sender from store, pack type from
	 * packingType, picker data from user, and actualCheckFlag true. deliveyType is stored as
	 * given. The returned object is the one held in the list, so it can be passed to
	 * removePickupInfo.
	 */
	public PickupInfo addPickupInfo(String waybillNumber, String deliveyType) {
		PickupInfo pickupInfo = new PickupInfo();

		pickupInfo.pickupDate 					= Formatter.todayForServer();
		pickupInfo.senderCustomerID				= store.custId;
		pickupInfo.senderBrandId				= store.brandId;
		pickupInfo.senderStoreID				= store.storeId;
		pickupInfo.senderStoreName				= store.storeName;
		// Stores the enum constant's declared name as text; packingType must be set first or this
		// throws NullPointerException.
		pickupInfo.packType						= packingType.name();
		pickupInfo.packNumber					= packingNumber;
		pickupInfo.pickerName					= user.userActualName;
		pickupInfo.whseNo						= user.whseNo;
		pickupInfo.deliveryBranchNumber			= user.deliveryBranchNumber;
		pickupInfo.itemContainingFlag			= true;
		pickupInfo.actualCheckFlag				= true;
		pickupInfo.waybillNumber				= waybillNumber;
		pickupInfo.deliveyType					= deliveyType;

		datas.add(pickupInfo);
		
		return pickupInfo;
	}

	/**
	 * Same as the two-argument overload, plus recipient customer, brand, store ID and name copied
	 * from recipient, which must not be null.
	 */
	public PickupInfo addPickupInfo(String waybillNumber, String deliveyType, StoreMasterByUserData recipient) {
		PickupInfo pickupInfo = new PickupInfo();

		pickupInfo.pickupDate 					= Formatter.todayForServer();
		pickupInfo.senderCustomerID				= store.custId;
		pickupInfo.senderBrandId				= store.brandId;
		pickupInfo.senderStoreID				= store.storeId;
		pickupInfo.senderStoreName				= store.storeName;
		pickupInfo.packType						= packingType.name();
		pickupInfo.packNumber					= packingNumber;
		pickupInfo.pickerName					= user.userActualName;
		pickupInfo.whseNo						= user.whseNo;
		pickupInfo.deliveryBranchNumber			= user.deliveryBranchNumber;
		pickupInfo.itemContainingFlag			= true;
		pickupInfo.actualCheckFlag				= true;
		pickupInfo.waybillNumber				= waybillNumber;
		pickupInfo.deliveyType					= deliveyType;
		pickupInfo.recipientcustomerID			= recipient.custId;
		pickupInfo.recipientBrandID				= recipient.brandId;
		pickupInfo.recipientStoreID				= recipient.storeId;
		pickupInfo.recipentStoreName			= recipient.storeName;

		datas.add(pickupInfo);
		
		return pickupInfo;
	}

	/**
	 * Same as the two-argument overload, but deliveyType and the recipient fields stay unset.
	 */
	public PickupInfo addPickupInfo(String waybillNumber) {
		PickupInfo pickupInfo = new PickupInfo();

		pickupInfo.pickupDate 					= Formatter.todayForServer();
		pickupInfo.senderCustomerID				= store.custId;
		pickupInfo.senderBrandId				= store.brandId;
		pickupInfo.senderStoreID				= store.storeId;
		pickupInfo.senderStoreName				= store.storeName;
		pickupInfo.packType						= packingType.name();
		pickupInfo.packNumber					= packingNumber;
		pickupInfo.pickerName					= user.userActualName;
		pickupInfo.whseNo						= user.whseNo;
		pickupInfo.deliveryBranchNumber			= user.deliveryBranchNumber;
		pickupInfo.itemContainingFlag			= true;
		pickupInfo.actualCheckFlag				= true;
		pickupInfo.waybillNumber				= waybillNumber;

		datas.add(pickupInfo);
		
		return pickupInfo;
	}

	
	/**
	 * Unlike the remove methods in LoadUnloadPackingData, this deletes the entry even when it is
	 * the last one, so the list can become empty.
	 */
	public void removePickupInfo(PickupInfo data)
	{
		if(!datas.isEmpty())
		{
			datas.remove(data);
		}
	}

	public VectorDeliveryParcelIssueCompleteData getDeliveryParcelIssueCompleteData()
	{
		return deliveryParcelIssueCompleteDatas;
	}

	/**
	 * Goes through addDeliveryParcelIssueCompleteData for each record, so one debug log line is
	 * written per record and earlier records stay.
	 */
	public void setDeliveryParcelIssueCompleteData(VectorDeliveryParcelIssueCompleteData deliveryParcelIssueCompleteDatas)
	{
		for(DeliveryParcelIssueCompleteData data: deliveryParcelIssueCompleteDatas)
		{
			addDeliveryParcelIssueCompleteData(data);
		}
	}

	public void removeDeliveryParcelIssueCompleteData(DeliveryParcelIssueCompleteData data)
	{
		if(!deliveryParcelIssueCompleteDatas.isEmpty())
		{
			deliveryParcelIssueCompleteDatas.remove(data);
		}
	}

	public void addDeliveryParcelIssueCompleteData(DeliveryParcelIssueCompleteData data)
	{
		deliveryParcelIssueCompleteDatas.add(data);
		// Logs the list size after the append at debug level, under the tag PackingData.
		Log.d("PackingData", "addDeliveryParcelIssueCompleteData >>>>> "+deliveryParcelIssueCompleteDatas.size());
	}

	public int getDeliveryParcelIssueCompleteDataCount()
	{
		return deliveryParcelIssueCompleteDatas.size();
	}

	public boolean isDeliveryParcelIssueCompleteDataEmpty()
	{
		return getDeliveryParcelIssueCompleteDataCount() == 0;
	}
	
	
		//배송 상차
		public void setDeliveryLoadDatas(VectorDeliveryLoad datas) {
			// Appends each load to deliveryLoadDatas; the single deliveryLoad field is left
			// untouched.
			for(DeliveryLoad data : datas) {
				addDeliveryLoadDatas(data);
			}
		}
		
		public void addDeliveryLoadDatas(DeliveryLoad datas) {
			deliveryLoadDatas.add(datas);
		}
		
		/**
		 * Replaces the single deliveryLoad field rather than appending; deliveryLoadDatas is not
		 * changed.
		 */
		public void addDeliveryLoad(DeliveryLoad data) {
			this.deliveryLoad = data;
		}
		
		public VectorDeliveryLoad getDeliveryLoadDatas() {
			return deliveryLoadDatas;
		}
}
