/*
 * Holds one load or unload session: the user, store, date and packing details, plus four separate
 * scan lists for delivery load, delivery unload, warehouse load and warehouse unload. The
 * load/unload type picks which list matters, and getWayBillCount reads only that one. The list
 * setters append to the existing list instead of replacing it. The remove methods never empty a
 * list: the last entry is kept with its waybill number cleared, and getWayBillCount leaves that
 * entry out.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import com.talvanix.scm.euclid.mobileconnect.defined.Type;

import java.io.Serializable;

public class LoadUnloadPackingData implements Serializable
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
	private Boolean itemContainingFlag;
	private Boolean isTransmission;
	/**
	 * Selects which of the four lists getWayBillCount counts; assigned only through
	 * setLoadUnloadType.
	 */
	private Type.LoadUnloadType loadType;
	private Type.DeliveyType deliveyType;
	private StoreMasterByUserData recipientStore = null;
	/**
	 * Each list starts empty and the field is never reassigned, only appended to or trimmed, so a
	 * list reference taken from a getter stays the live list.
	 */
	private VectorDeliveryLoad deliveryLoadDatas = new VectorDeliveryLoad();
	private VectorDeliveryUnload deliveryUnloadDatas = new VectorDeliveryUnload();
	private VectorWhseLoad whseLoadDatas = new VectorWhseLoad();
	private VectorWhseUnload whseUnloadDatas = new VectorWhseUnload();	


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
	public void setIsTransmission(Boolean isTransmission) {
		this.isTransmission = isTransmission;
	}
	public Boolean getIsTransmission() {
		return this.isTransmission;
	}
	public void setLoadUnloadType(Type.LoadUnloadType loadType) {
		this.loadType = loadType;
	}
	public Type.LoadUnloadType getLoadUnloadType() {
		return this.loadType;
	}
	/**
	 * Only the list chosen by loadType is counted; a null or any other loadType gives 0. The
	 * chosen list must hold at least one entry, since get(0) is read unguarded. A first entry
	 * whose waybillNumber is null was cleared by removing the only scan and is not counted, so
	 * scans added after it still count. Otherwise the count is the full size, for example three
	 * scans give 3.
	 */
	public int getWayBillCount() {
		int count = 0;
		
		if(loadType == Type.LoadUnloadType.DeliveryLoad) { 
			// Example: one scan followed by its removal leaves one entry with a null waybill,
			// giving 1 - 1 = 0; a later scan makes the size 2 and the count 1.
			if(deliveryLoadDatas.get(0).waybillNumber != null) { 
				count = deliveryLoadDatas.size();
			} else {
				count = deliveryLoadDatas.size() - 1;
			} 
		} else if(loadType == Type.LoadUnloadType.DeliveryUnload) { 
			if(deliveryUnloadDatas.get(0).waybillNumber != null) { 
				count = deliveryUnloadDatas.size();
			} else {
				count = deliveryUnloadDatas.size() - 1;
			}
		} else if(loadType == Type.LoadUnloadType.WhseLoad) { 
			if(whseLoadDatas.get(0).waybillNumber != null) { 
				count = whseLoadDatas.size();
			} else {
				count = whseLoadDatas.size() - 1;
			}
		} else if(loadType == Type.LoadUnloadType.WhseUnload) { 
			if(whseUnloadDatas.get(0).waybillNumber != null) { 
				count = whseUnloadDatas.size();
			} else {
				count = whseUnloadDatas.size() - 1;
			} 
		}
 
		return count;
	}
	//--------------------------------------------------------------------------
	// 배송 상차.
	//-------------------------------------------------------------------------- 
	public void setDeliveryLoadDatas(VectorDeliveryLoad datas) {
		// Appends each element to the current list rather than replacing it, so calling this twice
		// with the same input doubles the entries.
		for(DeliveryLoad data : datas) {
			addDeliveryLoadDatas(data);
		}
	}
	
	public void addDeliveryLoadDatas(DeliveryLoad datas) {
		deliveryLoadDatas.add(datas);
	}
	
	public VectorDeliveryLoad getDeliveryLoadDatas() {
		return deliveryLoadDatas;
	}
	
	/**
	 * With two or more entries the given one is removed. With exactly one, that entry's
	 * waybillNumber is nulled whatever data is passed, so the list never becomes empty here and
	 * getWayBillCount still has an index 0 to read. An empty list is left alone.
	 */
	public void removeDeliveryLoad(DeliveryLoad data) {
		if(!deliveryLoadDatas.isEmpty()) {
			if(deliveryLoadDatas.size() > 1) {
				deliveryLoadDatas.remove(data);
			} else {
				deliveryLoadDatas.get(0).waybillNumber = null;
			}
		}
	}
	//--------------------------------------------------------------------------
	// 배송 하차.  
	//--------------------------------------------------------------------------  
	public void setDeliveryUnloadDatas(VectorDeliveryUnload datas) {
		// Appends each element to the current list; earlier entries stay.
		for(DeliveryUnload data : datas) {
			addDeliveryUnloadDatas(data);
		}
	}
	
	public void addDeliveryUnloadDatas(DeliveryUnload datas) {
		deliveryUnloadDatas.add(datas);
	}
	
	public VectorDeliveryUnload getDeliveryUnloadDatas() {
		return deliveryUnloadDatas;
	}
	
	/**
	 * Same keep-last-entry rule as removeDeliveryLoad, applied to the delivery unload list.
	 */
	public void removeDeliveryUnload(DeliveryUnload data) {
		if(!deliveryUnloadDatas.isEmpty()) {
			if(deliveryUnloadDatas.size() > 1) {
				deliveryUnloadDatas.remove(data);
			} else {
				deliveryUnloadDatas.get(0).waybillNumber = null;
			}
		}
	}	
	//--------------------------------------------------------------------------
	// 창고 상차.  
	//--------------------------------------------------------------------------  
	public void setWhseLoadDatas(VectorWhseLoad datas) {
		// Appends each element to the current list; earlier entries stay.
		for(WhseLoad data : datas) {
			addWhseLoadDatas(data);
		}
	}
	
	public void addWhseLoadDatas(WhseLoad datas) {
		whseLoadDatas.add(datas);
	}
	
	/**
	 * Returns the held list itself, so changes the caller makes show up in getWayBillCount.
	 */
	public VectorWhseLoad getWhesLoadDatas() {
		return whseLoadDatas;
	}
	
	/**
	 * Same keep-last-entry rule as removeDeliveryLoad, applied to the warehouse load list.
	 */
	public void removeWhseLoad(WhseLoad data) {
		if(!whseLoadDatas.isEmpty()) {
			if(whseLoadDatas.size() > 1) {
				whseLoadDatas.remove(data);
			} else {
				whseLoadDatas.get(0).waybillNumber = null;
			}
		}
	}	
	//--------------------------------------------------------------------------
	// 창고 하차.  
	//--------------------------------------------------------------------------  
	public void setWhseUnloadDatas(VectorWhseUnload datas) {
		// Appends each element to the current list; earlier entries stay.
		for(WhseUnload data : datas) {
			addWhseUnloadDatas(data);
		}
	}
	
	public void addWhseUnloadDatas(WhseUnload datas) {
		whseUnloadDatas.add(datas);
	}
	
	public VectorWhseUnload getWhesUnloadDatas() {
		return whseUnloadDatas;
	}
	
	/**
	 * Same keep-last-entry rule as removeDeliveryLoad, applied to the warehouse unload list.
	 */
	public void removeWhseUnload(WhseUnload data) {
		if(!whseUnloadDatas.isEmpty()) {
			if(whseUnloadDatas.size() > 1) {
				whseUnloadDatas.remove(data);
			} else {
				whseUnloadDatas.get(0).waybillNumber = null;
			}
		}
	}	
}
