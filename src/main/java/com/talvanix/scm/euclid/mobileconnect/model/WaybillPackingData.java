/*
 * Serializable holder for one packing job: header details such as user, date, packing and delivery
 * types, recipient store, handling flags and notes, plus a list of delivery requests. The count
 * and emptiness queries read that list. getWayBillCount additionally reports zero when the first
 * entry has no waybill number. setDeliveryRequestData appends to the list rather than replacing
 * it.
 */
package com.talvanix.scm.euclid.mobileconnect.model;

import android.text.TextUtils;

import com.talvanix.scm.euclid.mobileconnect.defined.Type;

import java.io.Serializable;

public class WaybillPackingData implements Serializable {
	/**
	 * Must stay unchanged for previously serialized instances to deserialize into this class.
	 */
	private static final long serialVersionUID = 4742712193749587610L;
	/**
	 * Starts at -1 until setPosition is called.
	 */
	private int position = -1;
	private UserAuthenticationdata user;
	private String date;
	private Type.PackingType packingType;
	private String packingNumber;
	private Type.DeliveyType deliveyType;
	private StoreMasterByUserData recipientStore;
	/**
	 * Created with the object and never reassigned here, so the list methods below use it without
	 * null checks.
	 */
	private VectorDeliveryRequestData datas = new VectorDeliveryRequestData();
	private boolean handleWithCareGoods;
	private boolean fragileFlag;
	private String freighDescription;
	private String deliveryNotices;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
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

	public void setDeliveyType(Type.DeliveyType delivery_type) {
		this.deliveyType = delivery_type;
	}

	public StoreMasterByUserData getRecipientStore() {
		return recipientStore;
	}

	public void setRecipientStore(StoreMasterByUserData recipientStore) {
		this.recipientStore = recipientStore;
	}

	/**
	 * Only the first entry's number is checked. With three entries whose first number is "W1", the
	 * result is 3. If the first number is null or "", the result is 0 even when later entries
	 * carry numbers.
	 */
	public int getWayBillCount() {
		int count = 0;

		if (this.datas.size() > 0
				&& this.datas.get(0).waybillNumber != null
				&& !TextUtils.isEmpty(this.datas.get(0).waybillNumber)) {
			count = this.datas.size();
		}

		return count;
	}

	public void setHandleWithCareGoods(boolean handleWithCareGoods) {
		this.handleWithCareGoods = handleWithCareGoods;
	}

	public boolean getHandleWithCareGoods() {
		return this.handleWithCareGoods;
	}

	public void setFragileFlag(boolean fragileFlag) {
		this.fragileFlag = fragileFlag;
	}

	public boolean getFragileFlag() {
		return this.fragileFlag;
	}

	public void setFreighDescription(String freighDescription) {
		this.freighDescription = freighDescription;
	}

	public String getFreighDescription() {
		return this.freighDescription;
	}

	public void setDeliveryNotices(String deliveryNotices) {
		this.deliveryNotices = deliveryNotices;
	}

	public String getDeliveryNotices() {
		return deliveryNotices;
	}

	/**
	 * Counts every entry, including those without a waybill number, so it can exceed
	 * getWayBillCount.
	 */
	public int getCount() {
		return this.datas.size();
	}

	public boolean isEmpty() {
		return getCount() == 0;
	}

	/**
	 * Returns the held list itself, so changes made by the caller affect this object.
	 */
	public VectorDeliveryRequestData getDeliveryRequestData() {
		return this.datas;
	}

	/**
	 * Existing entries are kept, so passing the same list twice duplicates its entries. A null
	 * argument throws NullPointerException from the loop.
	 */
	public void setDeliveryRequestData(VectorDeliveryRequestData objs) {
		for (DeliveryRequestData data : objs) {
			addDeliveryRequestData(data);
		}
	}

	public void addDeliveryRequestData(DeliveryRequestData obj) {
		this.datas.add(obj);
	}

	/**
	 * Does nothing when the list is empty; otherwise it hands obj to the list's remove.
	 */
	public void removeDeliveryRequestData(DeliveryRequestData obj) {
		if (!this.datas.isEmpty()) {
			if (this.datas.size() > 0) {
				this.datas.remove(obj);
			} else {
				this.datas.get(0).waybillNumber = null;
			}
		}
	}
}
