/*
 * Declares the HTTP calls of a Matrix client-server API client for Retrofit: login and login-flow
 * discovery, sync, room creation, sending messages and other events, message history, membership
 * and state lookups, key upload, claim and query, to-device messages, and pusher registration.
 * Each method takes a trailing Continuation, the form Retrofit treats as a Kotlin suspend
 * function. Callers therefore invoke them from coroutines and receive the decoded body type named
 * in the Continuation, while a non-2xx reply surfaces as an exception. Authenticated calls take
 * the Authorization header value as a parameter and send it as given, so the caller builds the
 * full value.
 */
package com.melnonor.matrix.matrix;

import kotlin.coroutines.Continuation;

import kotlinx.serialization.json.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path starts with "/", so Retrofit resolves it against the root of the base URL's host and
 * drops any path segment the base URL carries.
 */
public interface MatrixApi {

    /**
     * The key endpoints take and return raw JsonObject trees, so the caller assembles request
     * payloads and picks fields out of replies itself.
     */
    @POST("/_matrix/client/v3/keys/upload")
    Object uploadKeys(
            @Header("Authorization") String bearer,
            @Body JsonObject body,
            Continuation<? super JsonObject> cont
    );
    @POST("/_matrix/client/v3/keys/claim")
    Object claimKeys(
            @Header("Authorization") String bearer,
            @Body JsonObject body,
            Continuation<? super JsonObject> cont
    );
    @POST("/_matrix/client/v3/keys/query")
    Object queryKeys(
            @Header("Authorization") String bearer,
            @Body JsonObject body,
            Continuation<? super JsonObject> cont
    );

    /**
     * Shares its path with loginWithToken and getLoginFlows. The two POSTs differ only in body
     * type, which decides the shape of the login payload.
     */
    @POST("/_matrix/client/v3/login")
    Object loginWithPassword(
            @Body LoginPasswordRequest body,
            Continuation<? super LoginResponse> continuation
    );

    @POST("/_matrix/client/v3/login")
    Object loginWithToken(
            @Body LoginTokenRequest body,
            Continuation<? super LoginResponse> continuation
    );
    /**
     * Takes no Authorization header, since it lists the login methods the server accepts before
     * any session exists.
     */
    @GET("/_matrix/client/v3/login")
    Object getLoginFlows(
            Continuation<? super LoginFlowsResponse> continuation
    );

    /**
     * Retrofit omits a query parameter whose value is null, so passing null for since or filter
     * sends no parameter. timeout is an int and is always sent.
     */
    @GET("/_matrix/client/v3/sync")
    Object sync(
            @Header("Authorization") String authHeader,
            @Query("since") String since,
            @Query("timeout") int timeout,
            @Query("filter") String filter,
            Continuation<? super SyncResponse> cont
    );
    @POST("/_matrix/client/v3/createRoom")
    Object createRoom(
            @Header("Authorization") String authHeader,
            @Body CreateRoomRequest body,
            Continuation<? super CreateRoomResponse> continuation
    );
    /**
     * The event type is fixed to m.room.message here, and sendEvent is the general form with the
     * type as a path segment. Under the Matrix API, a repeated txnId from the same session marks a
     * retry, so the server does not create a second event.
     */
    @PUT("/_matrix/client/v3/rooms/{roomId}/send/m.room.message/{txnId}")
    Object sendMessage(
            @Header("Authorization") String bearer,
            @Path("roomId") String roomId,
            @Path("txnId")  String txnId,
            @Body SendMessageRequest body,
            Continuation<? super SendMessageResponse> cont
    );
    @PUT("/_matrix/client/v3/rooms/{roomId}/send/{eventType}/{txnId}")
    Object sendEvent(
            @Header("Authorization") String bearer,
            @Path("roomId") String roomId,
            @Path("eventType") String eventType,
            @Path("txnId") String txnId,
            @Body JsonObject body,
            Continuation<? super SendMessageResponse> cont
    );
    /**
     * dir sets the direction to page in from the "from" token, and limit caps how many events come
     * back in chunk.
     */
    @GET("/_matrix/client/v3/rooms/{roomId}/messages")
    Object getMessages(
            @Header("Authorization") String bearer,
            @Path("roomId") String roomId,
            @Query("from") String from,
            @Query("dir") String dir,
            @Query("limit") int limit,
            Continuation<? super MessagesResponse> cont
    );
    /**
     * Reads the user's m.direct account data as a raw JSON object.
     */
    @GET("/_matrix/client/v3/user/{userId}/account_data/m.direct")
    Object getDirectRooms(
            @Header("Authorization") String bearer,
            @Path("userId") String userId,
            Continuation<? super JsonObject> cont
    );
    /**
     * leave and forget both declare a JSON body, so callers must pass an object even when it
     * carries nothing.
     */
    @POST("/_matrix/client/v3/rooms/{roomId}/leave")
    Object leaveRoom(
            @Header("Authorization") String bearer,
            @Path("roomId") String roomId,
            @Body JsonObject body,
            Continuation<? super JsonObject> cont
    );
    @POST("/_matrix/client/v3/rooms/{roomId}/forget")
    Object forgetRoom(
            @Header("Authorization") String bearer,
            @Path("roomId") String roomId,
            @Body JsonObject body,
            Continuation<? super JsonObject> cont
    );
    @GET("/_matrix/client/v3/rooms/{roomId}/joined_members")
    Object getJoinedMembers(
            @Header("Authorization") String bearer,
            @Path("roomId") String roomId,
            Continuation<? super JoinedMembersResponse> cont
    );
    /**
     * The reply is decoded into RoomAliasEvent, which keeps only the "alias" field.
     */
    @GET("/_matrix/client/v3/rooms/{roomId}/state/m.room.canonical_alias")
    Object getRoomAlias(
            @Header("Authorization") String bearer,
            @Path("roomId") String roomId,
            Continuation<? super RoomAliasEvent> cont
    );
    @GET("/_matrix/client/v3/rooms/{roomId}/state/m.room.name")
    Object getRoomName(
            @Header("Authorization") String bearer,
            @Path("roomId") String roomId,
            Continuation<? super RoomNameEvent> cont
    );
    /**
     * Follows the same txnId retry rule as room sends; the body is a raw JSON tree the caller
     * builds.
     */
    @PUT("/_matrix/client/v3/sendToDevice/{eventType}/{txnId}")
    Object sendToDevice(
            @Header("Authorization") String bearer,
            @Path("eventType") String eventType,
            @Path("txnId") String txnId,
            @Body JsonObject body,
            Continuation<? super JsonObject> cont
    );
    /**
     * Pusher settings are sent as a raw JSON payload, and the reply is returned as a raw object.
     */
    @POST("/_matrix/client/v3/pushers/set")
    Object setPusher(
            @Header("Authorization") String bearer,
            @Body JsonObject payload,
            Continuation<? super JsonObject> continuation
    );
}
