/*
 * Holds public long fields and no methods; other code reads and writes them directly.
 */
package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' internal state holder zzcl: the words that StateRoundFunction mixes. */
public final class zzcl {
  public long
      zzno,zznp,zznq,zznr,zzns,zznt,zznu,zznv,zznw,zznx,zzny,zznz,zzob,zzoc,zzod,zzoe,zzof,zzog,zzoh,zzoi,
      zzoj,zzok,zzol,zzom,zzon,zzoo,zzop,zzoq,zzor,zzot,zzou,zzov,zzow,zzox,zzoy,zzoz,zzpa,zzpb,zzpc,zzpd,
      zzpe,zzpg,zzph,zzpj,zzpk,zzpl,zzpm,zzpo,zzpp,zzpq,zzps,zzpt,zzpu,zzpv,zzpw,zzpx,zzpy,zzpz,zzqa,zzqb,
      zzqc,zzqd,zzqe,zzqf,zzqg,zzqh,zzqi,zzqj,zzqk,zzql,zzqm,zzqn,zzqo,zzqp,zzqq,zzqr,zzqs,zzqu,zzqv,zzqw,
      zzqx,zzqy,zzqz,zzrb,zzrc,zzrd,zzre,zzrf,zzrg,zzrh,zzri,zzrj,zzrk,zzrl,zzrm,zzrn,zzro,zzrp,zzrq,zzrr,
      zzrs,zzru,zzrv,zzrw,zzrx,zzry,zzrz,zzsa,zzsb,zzsc,zzsd,zzse,zzsf,zzsg,zzsh,zzsi,zzsj,zzsk,zzsl,zzsm,
      zzsn,zzso,zzsp,zzsq,zzsr,zzss,zzst,zzsu,zzsv,zzsw,zzsx,zzsy,zzsz,zzta,zztb,zztc,zztd,zzte,zztf,zzth,
      zzti,zztj,zztk,zztl,zztm,zztn,zztp,zztq,zztr,zzts,zztt,zztu,zztv,zztw;
}
