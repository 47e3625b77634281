/*
 * Holds one packing record in memory: store, user, recipient store, packing and delivery types,
 * and a list of parcel entries. Entries go in through add, or through set, which appends. They
 * leave through remove, which never shrinks the list below one entry. The count, empty and
 * waybill-count methods all read that same list.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import android.text.TextUtils;

import com.talvanix.scm.euclid.mobileconnect.defined.Type;

import java.io.Serializable;
import java.util.Iterator;

public class DeliveryPackingData implements Serializable {
  /**
   * An explicit UID keeps Java serialization from computing one from the class shape, so streams
   * stay readable after compatible changes.
   */
  private static final long serialVersionUID = 6672260565667354162L;

  /**
   * Starts at -1 until setPosition is called, and nothing here checks its range.
   */
  private int position = -1;
  
  private StoreMasterByUserData store;
  private UserAuthenticationdata user;
  private String date;
  private Type.PackingType packingType;
  private String packingNumber;
  private Type.DeliveyType deliveyType;
  private StoreMasterByUserData recipientStore = null;
  /**
   * Created eagerly and never reassigned, because the set method appends instead of replacing. The
   * count methods can therefore use it without a null check.
   */
  private VectorDeliveryParcelIssueCompleteData datas = new VectorDeliveryParcelIssueCompleteData();

  /**
   * Boxed, so getIsTransmission returns null until a value is set.
   */
  private Boolean isTransmission;
  
  private Boolean itemContainingFlag;
  
  private Type.LoadUnloadType loadType;
  
  private VectorDeliveryLoad deliveryLoadDatas;
  

  public DeliveryPackingData() {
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
	  public boolean getIitemContainingFlag(){
		return Boolean.TRUE.equals(this.itemContainingFlag);  
	  }
	  
	  public void setIsTransmission(Boolean isTransmission) {
	    this.isTransmission = isTransmission;
	  }
	  
	  public Boolean getIsTransmission() {
	    return isTransmission;
	  }

	  public void setLoadUnload(Type.LoadUnloadType loadType) {
		  this.loadType = loadType;
	  }
	  
	  public Type.LoadUnloadType getLoadUnloadType() {
	    return loadType;
	  }
	  
	  // Counts waybills only when the first entry actually carries a waybill number
	  public int getWayBillCount() {
          int waybillcount = 0;
        // For example, three entries whose first has waybill "A1" give 3. If the first entry's
        // waybill is null or "", the result is 0 even when later entries carry numbers.
        if (!this.datas.isEmpty() && this.datas.get(0).waybillNumber != null && !TextUtils.isEmpty(this.datas.get(0).waybillNumber)) {
          waybillcount = this.datas.size();
        }
        return waybillcount;
      }
      
      public int getCount() {
        return datas.size();
      }
    
      public boolean isEmpty() {
        // Same result as isDeliveryParcelIssueCompleteDataEmpty, since both read the size of
        // datas.
        return (getCount() == 0) ? true:false;
      }

	  
  public VectorDeliveryParcelIssueCompleteData getDeliveryParcelIssueCompleteData(){
    return datas;
  }
  
  /**
   * Appends to the existing entries rather than replacing them. A null argument throws
   * NullPointerException at iterator(). An element that is not a DeliveryParcelIssueCompleteData
   * throws ClassCastException after earlier elements were already added.
   */
  public void setDeliveryParcelIssueCompleteData(VectorDeliveryParcelIssueCompleteData data){
    Iterator itr = data.iterator();
    while(itr.hasNext()){
      addDeliveryParcelIssueCompleteData((DeliveryParcelIssueCompleteData)itr.next());
    }
  }
  
  // The last entry is kept and only its waybill number is cleared
  public void removeDeliveryParcelIssueCompleteData(DeliveryParcelIssueCompleteData data) {
    if (!datas.isEmpty()) {
      // With two or more entries the given one is removed through the collection's remove. A data
      // not in the list leaves it unchanged.
      if (datas.size() > 1) {
        datas.remove(data);
      } else {
        // Runs on the sole remaining entry whether or not it equals data. Afterwards getCount
        // stays 1 while getWayBillCount drops to 0.
        datas.get(0).waybillNumber = null;
      }
    }
  }
  
//데이터를 넣음..
  public void addDeliveryParcelIssueCompleteData(DeliveryParcelIssueCompleteData object){
    datas.add(object);
  }
  
  public int getDeliveryParcelIssueCompleteDataCount(){
    return this.datas.size();
  }
  
  public boolean isDeliveryParcelIssueCompleteDataEmpty(){
    // Also true whenever getCount is 0, since both read datas.size().
    return ((getDeliveryParcelIssueCompleteDataCount() == 0) ? true : false);
  }
  
  
}
