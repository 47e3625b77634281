/*
 * Holds one pickup-packing session: a header (sender store, logged-in user, packing type and
 * number, delivery type, optional recipient store) and a list of PickupInfo entries built from it.
 * The addPickupInfo overloads each create or take an entry, fill it by copying header fields, the
 * user's picker, warehouse and branch fields and today's server date, and append it to the list.
 * Because those copies dereference the header objects, user (and, for the string-based overloads,
 * store and packingType) must be set before entries are added. getCount, getCheckCount and isEmpty
 * summarise the list.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import com.talvanix.scm.euclid.mobileconnect.defined.Formatter;
import com.talvanix.scm.euclid.mobileconnect.defined.Type;

import java.io.Serializable;
import java.util.Iterator;

public class PickupPackingData implements Serializable {
	private static final long serialVersionUID = 6672260565667354162L;

	/**
	 * Starts at -1 until setPosition is called.
	 */
	private int position = -1;
	private StoreMasterByUserData store;
	private UserAuthenticationdata user;
	private String date;
	private Type.PackingType packingType;
	private String packingNumber;
	private Boolean isRequestData;
	private Type.DeliveyType deliveyType;
	private Type.LoadUnloadType loadType;
	/**
	 * Optional; addPickupInfo(String) copies recipient IDs only when this is non-null.
	 */
	private StoreMasterByUserData recipientStore = null;
	private Boolean itemContainingFlag;
	/**
	 * The one list every addPickupInfo overload appends to; getPickupInfos returns this same
	 * instance, so changes a caller makes through it show up in getCount and getCheckCount.
	 */
	private VectorPickupInfo datas = new VectorPickupInfo();

	public PickupPackingData() {
		super();
	}
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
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
	
	public void setItemContainingFlag(boolean itemContainingFlag) {
		this.itemContainingFlag = itemContainingFlag;
	}
	/**
	 * The Boolean field starts as null; before setItemContainingFlag this reads false.
	 */
	public boolean getIitemContainingFlag() {
		return Boolean.TRUE.equals(this.itemContainingFlag);
	}
		

	private Boolean isTransmission;
	
	public int getCount() {
		return datas.size();
	}
	
	/**
	 * Counts entries whose actualCheckFlag is true, e.g. entries flagged true, false, true give 2;
	 * entries built from a DeliveryRequestData start false, while the string-based overloads start
	 * them true.
	 */
	public int getCheckCount() {
		int result = 0;
		
		Iterator<PickupInfo> iterator = datas.iterator();
		while(iterator.hasNext()) {
			PickupInfo  data = iterator.next();
			if(data.actualCheckFlag) {
				result++;
			}
		}
		return result;
	}
	
	public boolean isEmpty() {
		return getCount() == 0;
	}
	
	public VectorPickupInfo getPickupInfos() {
		return datas;
	}
	/**
	 * Appends rather than replaces: entries already in the list stay, and each request is
	 * converted through addPickupInfo(DeliveryRequestData), so user must already be set.
	 */
	public void setPickupInfos(VectorDeliveryRequestData datas) {
		for(DeliveryRequestData data : datas){
			addPickupInfo(data);
		}
		
	}
	
	/**
	 * With isAdd false the entry is appended exactly as given; with isAdd true its date, picker,
	 * warehouse and branch are overwritten from today and from user, and itemContainingFlag is
	 * forced true, so user must be non-null on that path.
	 */
	public void addPickupInfo(PickupInfo data, Boolean isAdd){
		if(!isAdd){
			datas.add(data);
		}else{
			data.pickupDate				= Formatter.todayForServer();
			data.pickerName				= user.userActualName;
			data.whseNo 				= user.whseNo;
			data.deliveryBranchNumber 	= user.deliveryBranchNumber;
			data.itemContainingFlag 	= true;
			datas.add(data);
		}
	}
	/**
	 * Builds an unchecked entry: sender, packing and recipient data come from the request, while
	 * picker, warehouse and branch come from this session's user.
	 */
	public void addPickupInfo(DeliveryRequestData data){
		PickupInfo info 			= new PickupInfo();
		info.pickupDate 			= Formatter.todayForServer();
		info.senderCustomerID 		= data.senderCustomerID;
		info.senderBrandId 			= data.senderbrandID;
		info.senderStoreID			= data.senderStoreID;
		info.packType				= data.packingType;
		info.packNumber 			= data.packingNumber;
		info.actualCheckFlag 		= false;
		info.pickerName				= user.userActualName;
		info.whseNo 				= user.whseNo;
		info.deliveryBranchNumber 	= user.deliveryBranchNumber;
		info.itemContainingFlag 	= true;
		info.waybillNumber 			= data.waybillNumber;
		info.deliveryRequestNumber 	= data.requestNumber;
		info.recipientcustomerID	= data.recipientCustomerID;
		info.recipientBrandID 		= data.recipientBrandID;
		info.recipientStoreID 		= data.recipientSoterID;
		info.recipentStoreName 		= data.recvStoreName;
		
		datas.add(info);
	}	
	/**
	 * Sender fields come from store and the pack type is the enum name of packingType, so store,
	 * packingType and user must all be set; no recipient fields are filled and the entry starts
	 * checked.
	 */
	public PickupInfo addPickupInfo(String waybillNumber, String deliveyType){
		PickupInfo info = new PickupInfo();
		info.pickupDate				= Formatter.todayForServer();
		info.senderCustomerID 		= store.custId;
		info.senderBrandId			= store.brandId;
		info.senderStoreID			= store.storeId;
		info.senderStoreName 		= store.storeName;
		info.packType 				= packingType.name();
		info.packNumber 			= packingNumber;
		info.pickerName 			= user.userActualName;
		info.whseNo 				= user.whseNo;
		info.deliveryBranchNumber 	= user.deliveryBranchNumber;
		info.itemContainingFlag 	= true;
		info.actualCheckFlag 		= true;
		info.waybillNumber 			= waybillNumber;
		info.deliveyType 			= deliveyType;
		datas.add(info);
		return info;
	}
	/**
	 * Recipient fields come from the argument, not from the recipientStore field, so the argument
	 * must be non-null even when the field is set.
	 */
	public PickupInfo addPickupInfo(String waybillNumber, String deliveyType, StoreMasterByUserData recipientStore){
		PickupInfo info = new PickupInfo();
		info.pickupDate				= Formatter.todayForServer();
		info.senderCustomerID 		= store.custId;
		info.senderBrandId			= store.brandId;
		info.senderStoreID			= store.storeId;
		info.senderStoreName 		= store.storeName;
		info.packType 				= packingType.name();
		info.packNumber 			= packingNumber;
		info.pickerName 			= user.userActualName;
		info.whseNo 				= user.whseNo;
		info.deliveryBranchNumber 	= user.deliveryBranchNumber;
		info.itemContainingFlag 	= true;
		info.actualCheckFlag 		= true;
		
		info.waybillNumber 			= waybillNumber;
		info.deliveyType 			= deliveyType;
		info.recipientcustomerID 	= recipientStore.custId;
		info.recipientBrandID 		= recipientStore.brandId;
		info.recipientStoreID 		= recipientStore.storeId;
		info.recipentStoreName 		= recipientStore.storeName;
		datas.add(info);
		
		return info;
	}	
	
	/**
	 * Sender, packing and delivery type come from the other session, but picker, warehouse and
	 * branch still come from this object's user; the other session's delivery type must be set
	 * because name() is called on it.
	 */
	public PickupInfo addPickupInfo(String waybillNumber, PickupPackingData data){
		PickupInfo info = new PickupInfo();
		info.pickupDate				= Formatter.todayForServer();
		info.senderCustomerID 		= data.getStore().custId;
		info.senderBrandId			= data.getStore().brandId;
		info.senderStoreID			= data.getStore().storeId;
		info.senderStoreName 		= data.getStore().storeName;
		info.packType 				= data.packingType.name();
		info.packNumber 			= data.packingNumber;
		info.pickerName 			= user.userActualName;
		info.whseNo 				= user.whseNo;
		info.deliveryBranchNumber 	= user.deliveryBranchNumber;
		info.itemContainingFlag 	= true;
		info.actualCheckFlag 		= true;
		
		info.waybillNumber 			= waybillNumber;
		info.deliveyType 			= data.getDeliveyType().name();
		
		if(data.getRecipientStore() != null){
			info.recipientcustomerID	= data.getRecipientStore().custId;
			info.recipientBrandID 		= data.getRecipientStore().brandId;
			info.recipientStoreID 		= data.getRecipientStore().storeId;
			info.recipentStoreName 		= data.getRecipientStore().storeName;
		}
		datas.add(info);
		
		return info;
	}	
	
	/**
	 * Unlike the three-argument overload, this one leaves deliveyType and the recipient store name
	 * unset and takes the recipient IDs from the recipientStore field.
	 */
	public PickupInfo addPickupInfo(String waybillNumber){
		PickupInfo info = new PickupInfo();
		info.pickupDate 			= Formatter.todayForServer();
		info.senderCustomerID 		= store.custId;
		info.senderBrandId 			= store.brandId;
		info.senderStoreID 			= store.storeId;
		info.senderStoreName 		= store.storeName;
		info.packType 				= packingType.name();
		info.packNumber 			= packingNumber;
		info.pickerName 			= user.userActualName;
		info.whseNo 				= user.whseNo;
		info.deliveryBranchNumber 	= user.deliveryBranchNumber;
		info.itemContainingFlag 	= true;
		info.actualCheckFlag 		= true;
		info.waybillNumber 			= waybillNumber;
		
		if(recipientStore != null){
			info.recipientcustomerID 	= recipientStore.custId;
			info.recipientBrandID 		= recipientStore.brandId;
			info.recipientStoreID 		= recipientStore.storeId;
		}
		datas.add(info);
		return info;
	}
	
	/**
	 * The emptiness check means nothing is attempted on an empty list; otherwise removal is
	 * delegated to the list.
	 */
	public void removePickupInfo(PickupInfo data){
		if(!datas.isEmpty()){
			datas.remove(data);
		}
	}
}
