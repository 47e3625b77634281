package com.talvanix.scm.euclid.mobileconnect.net;

/**
 * 
 * 웹 서비스를 요청할 때 사용하는 메소드
 *
 */
public enum Method {
    //AccessControl
    verifyUser, // 로그인 인증 체크
    getUserPrivileges,
    requestUserPassword, // 비밀번호 찾기
    findLoginId, // 아이디 찾기


    //CustomerRequest
    createDeliveryRequest,  // 배송 요청생성
    deleteDeliveryRequest,  // 배송 요청취소
    checkDeliveryRequestUpdateAvailable,  // 체크요청수정가능
    updateDeliveryRequest,  // 배송 요청수정
    retrieveDeliveryRequest,// 배송목록조회
    trackParcel,            // 독립형 조회 (배송 조회) 리얼
    retrieveDeliveryStatus, // 독립형 조회 (배송 조회) 진행건
    createDeliverySignature,// 배송 인도 서명
    createDeliveryParcelComplete, // 배송 인도 저장
    retrieveDeliveryParcelIssue,  // 배송 출고신청 조회
    retrieveBoxInfo,        // 배송 상자별 조회
    retrieveDeliveryParcelComplete, // 배송 상자조회
    deleteDeliveryParcelComplete,   // 배송 인도완료 삭제
    retrieveDeliveryRequestPickup,  // 출고 배차요청 조회 (STEP1)
    createPickup,           // 출고 출고신청 (STEP2)
    deletePickup,           // 출고 출고건 삭제 (STEP1)
    createPickupSignature,  // 출고 출고서명 (STEP3)
    retrievePickupDetails,// 출고 출고 조회 (STEP4)
    retrieveDeliveryRequestPickupStat,  // 출고 배차 통계 조회
    createWhseLoadSignature,// 배송 서명
    createWhseLoading,      // 출고 상차
    deleteWhseLoading,      // 출고 상차 삭제
    retrieveWhseLoading,    // 출고 상차 상세 조회
    createWhseUnloading,    // 출고 입고처리
    deleteWhseUnLoading,    // 출고 입고처리 삭제
    retrieveWhseUnLoading,  // 출고 입고처리 상세 조회
    createDeliveryLoading,  // 배송 상차처리
    deleteDeliveryLoading,  // 배송 상차처리 삭제
    retrieveDeliveryLoading,// 배송 상차처리 상세 조회
    createDeliveryUnloading,// 배송 하차처리
    deleteDeliveryUnLoading,// 배송 하차처리 삭제
    retrieveDeliveryUnLoading,// 배송 하차처리 상세 조회
    createWaybillRequest,
    updateWaybillRequest,
    deleteWaybillRequest,   // 송장 출력 등록 삭제
    retrieveWaybillRequest, // 송장 출력 등록 조회
    checkWaybillRequestPossible, // 송장 출력 가능 온/오프 체크

    getCustomerBasicInfo,   // 고객정보 조회
    getBrandBasicInfo,      // 상호정보 변경/조회
    getStoreBasicInfo,      // 점포/예약/자주받는처 정보 조회
    getStoreBasicInfoByUser,// 사용자 id로 점포/예약/자주받는처 정보 조회
    getStoreInfoByStoNm,    // 점포/예약/자주받는처 정보 STO_NM 으로 조회
    getRecipientStoreInfoByBoxNum,     //  점포/예약/자주받는처 정보 BOX_NUM 으로 조회
    getExistBoxNum,         // 자주받는처 boxNum 존재 체크

    retrieveBulletinNotice, //Bulletin Board
    ;
}
