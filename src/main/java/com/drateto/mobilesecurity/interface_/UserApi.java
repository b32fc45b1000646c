package com.drateto.mobilesecurity.interface_;

import com.drateto.mobilesecurity.model.ContactResponse;
import com.drateto.mobilesecurity.model.LocationResponse;
import com.drateto.mobilesecurity.model.SimpleResponse;
import com.example.photoscanner.model.UserResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's REST API, relative to R.string.base_url. Every call is a form POST; the ones that carry
 * vAuthKey are answered 401 when the key is not known.
 *
 * Java on purpose: the returned Call has a platform type, so MyDeviceFragment can hold userAddress's
 * call as Call<LocationResponse?> while MyDeviceDetailActivity enqueues a Callback<LocationResponse>.
 */
public interface UserApi {

    @FormUrlEncoded
    @POST("user/login")
    Call<UserResponse> doLogin(@Field("vPassword") String password,
                               @Field("vEmailId") String email,
                               @Field("vDeviceName") String deviceName,
                               @Field("vDeviceUdid") String deviceUdid,
                               @Field("vAdvertiseId") String advertiseId);

    @FormUrlEncoded
    @POST("user/signup")
    Call<UserResponse> doSignUp(@Field("vPassword") String password,
                                @Field("vEmailId") String email,
                                @Field("vFullName") String name,
                                @Field("vDeviceName") String deviceName,
                                @Field("vDeviceUdid") String deviceUdid,
                                @Field("vAdvertiseId") String advertiseId);

    @FormUrlEncoded
    @POST("user/forgot-password")
    Call<SimpleResponse> forgotPassword(@Field("vEmailId") String email);

    @FormUrlEncoded
    @POST("user/edit-profile")
    Call<UserResponse> editProfile(@Field("vAuthKey") String authKey,
                                   @Field("vPassword") String password,
                                   @Field("vFullName") String name,
                                   @Field("vDeviceName") String deviceName,
                                   @Field("vDeviceUdid") String deviceUdid,
                                   @Field("vAdvertiseId") String advertiseId);

    @FormUrlEncoded
    @POST("user/change-password")
    Call<SimpleResponse> changePassword(@Field("vAuthKey") String authKey,
                                        @Field("vOldPassword") String oldPassword,
                                        @Field("vNewPassword") String newPassword,
                                        @Field("vConfirmPassword") String confirmPassword);

    @FormUrlEncoded
    @POST("device/location")
    Call<SimpleResponse> updateLocations(@Field("vAuthKey") String authKey,
                                         @Field("iDeviceId") String deviceId,
                                         @Field("vLatitude") String latitude,
                                         @Field("vLongitude") String longitude,
                                         @Field("vAddress") String address);

    @FormUrlEncoded
    @POST("device/backup")
    Call<LocationResponse> userAddress(@Field("vAuthKey") String authKey,
                                       @Field("vDeviceUdid") String deviceUdid,
                                       @Field("vAdvertiseId") String advertiseId);

    /** contacts is a JSON array of {"vContactName", "vContactEmails", "vNumbers"} objects. */
    @FormUrlEncoded
    @POST("contacts/sync")
    Call<SimpleResponse> syncContacts(@Field("vAuthKey") String authKey,
                                      @Field("vContacts") String contacts,
                                      @Field("iDeviceId") String deviceId);

    @FormUrlEncoded
    @POST("contacts/list")
    Call<ContactResponse> getContacts(@Field("vAuthKey") String authKey,
                                      @Field("iPage") String page,
                                      @Field("iPageSize") String pageSize,
                                      @Field("iDeviceId") String deviceId);

    /** photos is a JSON array of {"main_url", "thumb_url"} objects, each holding the uploaded photo's URL. */
    @FormUrlEncoded
    @POST("photos/sync")
    Call<SimpleResponse> syncPhoto(@Field("vAuthKey") String authKey,
                                   @Field("vPhotos") String photos,
                                   @Field("iDeviceId") String deviceId);
}
