/*
 * Keeps one EC key pair in the default SharedPreferences, creating it on first use. From it come a
 * 20-character identity, the Base64 public key and Base64 signatures. getIdentity and getPublicKey
 * both go through loadOrCreateKeys, which loads the stored pair or, if either key is missing or
 * unreadable, generates and saves a new one. sign does not load keys itself, so one of those
 * getters must run first.
 */
package com.obvitor.tokensdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class IdentityProvider {

    /**
     * *************************************************************************************
     * *************************** Credentials stuff ***************************************
     * *************************************************************************************
     */


    public static final String PUB_KEY = "TokenPubKey";
    /**
     * Preference keys under which the Base64 encodings of the public and private keys are stored.
     */
    public static final String PRIV_KEY = "TokenPrivKey";
    private Context context = null;

    private ECPrivateKey priv = null;

    private ECPublicKey pub = null;


    public IdentityProvider(Context context) {
        this.context = context;
    }

    /**
     * Method to get a identity key identifier
     *
     * @return Unique identity key identifier
     */
    public synchronized String getIdentity() {

        String pub_r = null;

        loadOrCreateKeys();

        pub_r = android.util.Base64.encodeToString(pub.getEncoded(), Base64.NO_WRAP);

        // The identity is characters 37 to 56 of the NO_WRAP Base64 public key, 20 characters in
        // all; it stays the same only while the stored keys survive, since loading may create new
        // ones.
        return pub_r.substring(37, 57);

    }

    /**
     * Method to get public key
     *
     * @return Public key (ECPublicKey) value in Base64
     */
    public synchronized String getPublicKey() {

        String pub_r = null;

        loadOrCreateKeys();

        pub_r = android.util.Base64.encodeToString(pub.getEncoded(), Base64.NO_WRAP);

        return pub_r;

    }

    /**
     * Storage is read only while a field is null, so once both keys are set, later calls return at
     * once. A half-present pair, such as a readable public key with a missing private key, is
     * discarded and replaced by a new pair.
     */
    private void loadOrCreateKeys() {
        if ((pub == null) || (priv == null)) {
            ECPublicKey testPublicKey = null;
            ECPrivateKey testPrivateKey = null;

            testPublicKey = retrievePublicKey();
            testPrivateKey = retrievePrivateKey();

            if (((testPrivateKey == null) || (testPublicKey == null))) {
                createNewIdentity();
                savePrivateKey();
                savePublicKey();
            } else {
                pub = testPublicKey;
                priv = testPrivateKey;
            }


        }
    }

    private void createNewIdentity() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(256, SecureRandom.getInstance("SHA1PRNG"));

            // Generation loops until the 20-character slice that getIdentity returns contains
            // neither '/' nor '+', so identities created here never hold those characters; the
            // fields end up holding the accepted pair.
            while (true) {
                KeyPair pair = g.generateKeyPair();

                priv = (ECPrivateKey) pair.getPrivate();
                pub = (ECPublicKey) pair.getPublic();


                String pub_r = android.util.Base64.encodeToString(pub.getEncoded(), Base64.NO_WRAP);

                // Regenerate until the identity part contains no '/' or '+'
                String id = pub_r.substring(37, 57);
                if (!id.contains("/") && !id.contains("+")) {
                    System.out.println("Identity = " + id);
                    System.out.println("Public key = " + pub_r);
                    break;
                } else {
                    continue;
                }
            }


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs the UTF-8 bytes of toSign with SHA1withECDSA and returns the DER signature as Base64
     * without line breaks. It uses priv as it stands, so getIdentity or getPublicKey must run
     * first.
     */
    public String sign(String toSign) throws Exception {
        Signature ecdsaSign = Signature.getInstance("SHA1withECDSA");
        String signature;
        ecdsaSign.initSign(priv);
        ecdsaSign.update(toSign.getBytes("UTF-8"));
        signature = android.util.Base64.encodeToString(ecdsaSign.sign(), Base64.NO_WRAP);
        return signature;
    }


    private void savePublicKey() {
        if (pub != null) {
            String tmp = android.util.Base64.encodeToString(pub.getEncoded(), Base64.NO_WRAP);
            setString(PUB_KEY, tmp, context);
        }
    }

    private void savePrivateKey() {
        if (priv != null) {
            String tmp = android.util.Base64.encodeToString(priv.getEncoded(), Base64.NO_WRAP);
            setString(PRIV_KEY, tmp, context);
        }
    }

    /**
     * commit() writes synchronously before it returns; its success result is not checked.
     */
    private void setString(String key, String val, Context context) {
        SharedPreferences.Editor tmp = PreferenceManager.getDefaultSharedPreferences(context).edit();
        tmp.putString(key, val);
        tmp.commit();
    }

    /**
     * Returns null when the key was never stored, which both retrieve methods treat as absent.
     */
    private String getString(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    /**
     * Method to get the public key (ECPublicKey) stored inside the context
     *
     * @return public key
     */
    public ECPublicKey retrievePublicKey() {

        ECPublicKey pubKey = null;
        // Any decoding or parsing failure is swallowed and leaves null, which makes
        // loadOrCreateKeys create and save a fresh pair.
        try {
            String pubKey_str = getString(PUB_KEY, context);
            if (pubKey_str != null) {

                byte[] pubKey_byte = android.util.Base64.decode(pubKey_str, Base64.NO_WRAP);
                KeyFactory keyFact = KeyFactory.getInstance("EC");
                X509EncodedKeySpec tmp = new X509EncodedKeySpec(pubKey_byte);
                pubKey = (ECPublicKey) keyFact.generatePublic(tmp);
            }
        } catch (Exception e) {
        }

        return pubKey;
    }


    /**
     * Method to get the  private key (ECPrivateKey) stored inside the context
     *
     * @return private key
     */
    public ECPrivateKey retrievePrivateKey() {

        ECPrivateKey privKey = null;
        // Same rule as for the public key: the PKCS#8 bytes written by savePrivateKey are parsed
        // back, and any failure yields null.
        try {
            String privKey_str = getString(PRIV_KEY, context);
            if (privKey_str != null) {

                byte[] privKey_byte = android.util.Base64.decode(privKey_str, Base64.NO_WRAP);
                KeyFactory keyFact = KeyFactory.getInstance("EC");
                PKCS8EncodedKeySpec tmp = new PKCS8EncodedKeySpec(privKey_byte);
                privKey = (ECPrivateKey) keyFact.generatePrivate(tmp);
            }
        } catch (Exception e) {
        }

        return privKey;
    }
}
