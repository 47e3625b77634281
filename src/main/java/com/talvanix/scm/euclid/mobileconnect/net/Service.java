/*
 * Maps each web-service section to a SOAP namespace built from its short key, and to a URL path
 * taken from the constant's own name, for example AccessControl gives /AccessControl; RequestABS
 * joins both into endpoint and action.
 */
package com.talvanix.scm.euclid.mobileconnect.net;

/**
 * 
 * 각 서비스 섹션 별 URI
 * 
 */
public enum Service {
    AccessControl        ("access"),
    CustomerRequest      ("customer"),
    DeliveryManagement   ("delivery"),
    MasterData           ("masterdata"),
    Pickup               ("pickup"),
    Transport            ("transport"),
    BulletinBoard        ("bulletinboard");

    private String namespace;
    private Service(String namespace) {
        this.namespace = "http://" + namespace + ".scm.talvanix.com";
    }

    public String getNamespace() {
        return this.namespace;
    }

    public String getPath() {
        return "/" + this.name();
    }

}
