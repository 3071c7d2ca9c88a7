/*
 * Encrypts and decrypts strings as a hybrid envelope: a fresh 128-bit AES key encrypts the text in
 * CBC mode with PKCS5 padding, and the RSA public key from RSAKeys.pub encrypts that AES key. Both
 * results are Base64 text packed into a Message and written as JSON by Jackson. decrypt reads that
 * JSON, recovers the AES key with RSAKeys.priv, then decrypts the body. Each private helper
 * performs one cipher step, and the two AES helpers share one IV.
 */
package com.pribetor.ouhe.api;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.nd4j.shade.jackson.databind.ObjectMapper;

public class Demo {
    private static final String UTF8 = "UTF-8";
    private static final String RSA = "RSA";
    private static final String AES = "AES";
    private static final String AES_CBC_PKCS5PADDING = "AES/CBC/PKCS5Padding";
    /**
     * Its UTF-8 bytes are the CBC IV for both aesEncrypt and aesDecrypt, so the two must agree,
     * and AES requires exactly 16 bytes.
     */
    private static final String initVector = "RandomInitVector";
    private static ObjectMapper objectMapper = new ObjectMapper();


    private static String aesDecrypt(SecretKey secKey,String str) throws Exception {
        IvParameterSpec ivspec = new IvParameterSpec(initVector.getBytes(UTF8));
        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5PADDING);
        cipher.init(Cipher.DECRYPT_MODE, secKey, ivspec);
        // Input is Base64 ciphertext; a wrong key or damaged data usually makes doFinal fail with
        // a padding error.
        byte[] original = cipher.doFinal(new Base64().decode(str));
        return new String(original, UTF8);
    }

    private static String aesEncrypt(SecretKey secKey, String str) throws Exception {
        IvParameterSpec ivspec = new IvParameterSpec(initVector.getBytes(UTF8));
        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, secKey, ivspec);
        byte[] encrypted = cipher.doFinal(str.getBytes(UTF8));
        return new Base64().encodeAsString(encrypted);
    }

    private static String rsaEncrypt(String str) throws Exception {
        // Uses the provider's default mode and padding for RSA; rsaDecrypt requests the same
        // transformation so both sides agree.
        Cipher cipher = Cipher.getInstance(RSA);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);

        // The public key is Base64 of an X.509 SubjectPublicKeyInfo encoding, as
        // X509EncodedKeySpec expects.
        byte[] publicKeyBytes = new Base64().decode(RSAKeys.pub);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);

        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        byte[] encrypted = cipher.doFinal(str.getBytes(UTF8));
        return new Base64().encodeAsString(encrypted);
    }

    private static String rsaDecrypt(String str) throws Exception {
        Cipher cipher = Cipher.getInstance(RSA);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);

        // Must be Base64 of a PKCS#8 encoding of the private key matching RSAKeys.pub.
        byte[] privateKeyBytes = new Base64().decode(RSAKeys.priv);

        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyBytes);

        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        byte[] encrypted = cipher.doFinal(new Base64().decode(str));
        return new String(encrypted, UTF8);
    }

    public static String encrypt(String str) throws Exception{

        KeyGenerator keyGen = KeyGenerator.getInstance(AES);
        keyGen.init(128);

        SecretKey secKey = keyGen.generateKey();
        String bodyData = aesEncrypt(secKey,str);
        // RSA encrypts the Base64 text of the key, not its raw bytes: 16 key bytes become 24
        // characters, which decrypt Base64-decodes again after RSA.
        String keyData = rsaEncrypt(new Base64().encodeAsString(secKey.getEncoded()));

        Message message = Message.of(keyData,bodyData);
        return  objectMapper.writeValueAsString(message);

    }

    public static String decrypt(String res)throws Exception{
        // Expects the JSON produced by encrypt, with key and body fields.
        Message message = objectMapper.readValue(res,Message.class);

        String bodyData = message.getBody();
        String keyData = message.getKey();
        keyData = rsaDecrypt(keyData);
        byte[] original = new Base64().decode(keyData);
        // The key size follows the recovered byte count, 16 bytes for keys made by encrypt.
        SecretKey secKey2 = new SecretKeySpec(original, 0, original.length, "AES");
       return aesDecrypt(secKey2, bodyData);

    }


    public static void main(String arg[]){
        try {
            // Decrypting this sample succeeds only if RSAKeys.priv matches the public key that
            // produced it; otherwise the exception is printed.
            String res = "{\"body\":\"3VHdFh8qhaEEXa/aHMk/71wHPHQk2nHjJRdNT31kg+eUArUE9vcf0+MYx0Vthk6oO2gU67RhMFn/WM2f8NrQ4mbe2KyIxMAylglL5aZ9Bc0=\",\"key\":\"LdXVZATgRFycWTbKwECZTkjutSuexmWjctOw/fPYzKT1oNThNCdCG1Ns+Y1pequrL4/b06CbhvxSkQJoHih6Gg==\"}";
            System.out.println(decrypt(res));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
