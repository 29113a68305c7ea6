/*
 * Declares memberless classes and singleton objects, each object exposing one ValueEncoder in
 * field a. Every encoder is a lambda ignoring both arguments, so encoding through any of them
 * produces no output. Nothing in this code links a class to an object; the two sets are only
 * declared side by side.
 */
package unnamed

// The message types VariantFactory.configure registers and the holders of their encoders. The
// types carry no fields, so each encoder writes nothing.

class yb2
/**
 * Each class body is empty: only Kotlin's implicit public no-arg constructor, plus identity
 * equality and hashing inherited from Any, so two separate instances never compare equal; classes
 * are final by default, so none can be subclassed.
 */
class rg2
class bc2
class mc2
class hc2
class kc2
class r92
class bb2
class gg2
class p92
class m92
class id2
class bi2
class ua2
class na2
class kd2
class bg2
class cg2
class zf2
class zh2
class zc2
class ee2
class le2
class je2
class he2
class gf2
class if2
class im0
class kf2
class uc2
class nf2
class pf2
class rf2
class tf2
class xf2
class vf2
class ob2
class af2
class ye2
class cf2
class eg2
class dh2
class m82
class h82
class hm
class j82
class r82
class o82
class t82
class w82
class y82
class d92
class fo1
class bu1
class yt1
class kb2
class v92
class jr1
class hr1
class ja2
class nr1
class mr1
class cs1
class tr1
class qr1
class ys1
class ws1
class dt1
class ct1
class tt1
class qt1
class ht1
class ft1
class nt1
class kt1
class ph2
class fh2
class kh2
class ih2
class e41
class oh2
class mh2
class rh2
class hh2
class xh2
class vh2
class th2
class lr0
class ib2
class rb2
class e82
class wa2
class mb2
class la2
class ca2
class fa2
class aa2
class ha2
class rc2
class pc2
class er1
class xg2
class bh2
class zg2
class b82
class k92
class f92
class bd2
class gd2
class ed2
class yr1
class vr1
class nd2
class ud2
class pd2
class sd2
class os1
class ms1
class lg2
class jg2
class tg2
class vg2
class ne2
class we2
class pe2
class bt1
class zs1
class za2
class pa2
class wd2
class be2
class zd2
class ts1
class rs1
class as1
class b92
class ef2
class i92
class t92
class ue2
/**
 * Being final and stateless, an instance of any of these classes carries no information beyond its
 * class, so code can tell them apart only by type.
 */
class wc2

object i12 { @JvmField val a = ValueEncoder { _, _ -> } }
/**
 * Both lambda parameters are named _, so the encoder reads neither the value nor the second
 * argument and returns Unit without writing anything.
 */
object z62 { @JvmField val a = ValueEncoder { _, _ -> } }
object l12 { @JvmField val a = ValueEncoder { _, _ -> } }
object r12 { @JvmField val a = ValueEncoder { _, _ -> } }
object o12 { @JvmField val a = ValueEncoder { _, _ -> } }
object u12 { @JvmField val a = ValueEncoder { _, _ -> } }
object vy1 { @JvmField val a = ValueEncoder { _, _ -> } }
object sy1 { @JvmField val a = ValueEncoder { _, _ -> } }
object q02 { @JvmField val a = ValueEncoder { _, _ -> } }
object h62 { @JvmField val a = ValueEncoder { _, _ -> } }
object qy1 { @JvmField val a = ValueEncoder { _, _ -> } }
object oy1 { @JvmField val a = ValueEncoder { _, _ -> } }
object w22 { @JvmField val a = ValueEncoder { _, _ -> } }
object a02 { @JvmField val a = ValueEncoder { _, _ -> } }
object i02 { @JvmField val a = ValueEncoder { _, _ -> } }
object xz1 { @JvmField val a = ValueEncoder { _, _ -> } }
object y22 { @JvmField val a = ValueEncoder { _, _ -> } }
object b62 { @JvmField val a = ValueEncoder { _, _ -> } }
object d62 { @JvmField val a = ValueEncoder { _, _ -> } }
object z52 { @JvmField val a = ValueEncoder { _, _ -> } }
object g22 { @JvmField val a = ValueEncoder { _, _ -> } }
object cx1 { @JvmField val a = ValueEncoder { _, _ -> } }
object i22 { @JvmField val a = ValueEncoder { _, _ -> } }
object r32 { @JvmField val a = ValueEncoder { _, _ -> } }
object a42 { @JvmField val a = ValueEncoder { _, _ -> } }
object x32 { @JvmField val a = ValueEncoder { _, _ -> } }
object u32 { @JvmField val a = ValueEncoder { _, _ -> } }
object y42 { @JvmField val a = ValueEncoder { _, _ -> } }
object a52 { @JvmField val a = ValueEncoder { _, _ -> } }
object g52 { @JvmField val a = ValueEncoder { _, _ -> } }
object d52 { @JvmField val a = ValueEncoder { _, _ -> } }
object e22 { @JvmField val a = ValueEncoder { _, _ -> } }
object i52 { @JvmField val a = ValueEncoder { _, _ -> } }
object l52 { @JvmField val a = ValueEncoder { _, _ -> } }
object o52 { @JvmField val a = ValueEncoder { _, _ -> } }
object q52 { @JvmField val a = ValueEncoder { _, _ -> } }
object t52 { @JvmField val a = ValueEncoder { _, _ -> } }
object w52 { @JvmField val a = ValueEncoder { _, _ -> } }
object n42 { @JvmField val a = ValueEncoder { _, _ -> } }
object c12 { @JvmField val a = ValueEncoder { _, _ -> } }
object t42 { @JvmField val a = ValueEncoder { _, _ -> } }
object q42 { @JvmField val a = ValueEncoder { _, _ -> } }
object w42 { @JvmField val a = ValueEncoder { _, _ -> } }
/**
 * Every object uses the same field name a, so Java callers tell encoders apart only by the owning
 * object's name.
 */
object f62 { @JvmField val a = ValueEncoder { _, _ -> } }
object p72 { @JvmField val a = ValueEncoder { _, _ -> } }
object px1 { @JvmField val a = ValueEncoder { _, _ -> } }
object lx1 { @JvmField val a = ValueEncoder { _, _ -> } }
object jx1 { @JvmField val a = ValueEncoder { _, _ -> } }
object nx1 { @JvmField val a = ValueEncoder { _, _ -> } }
object vx1 { @JvmField val a = ValueEncoder { _, _ -> } }
object sx1 { @JvmField val a = ValueEncoder { _, _ -> } }
object xx1 { @JvmField val a = ValueEncoder { _, _ -> } }
object zx1 { @JvmField val a = ValueEncoder { _, _ -> } }
object by1 { @JvmField val a = ValueEncoder { _, _ -> } }
object dy1 { @JvmField val a = ValueEncoder { _, _ -> } }
object gy1 { @JvmField val a = ValueEncoder { _, _ -> } }
object tw1 { @JvmField val a = ValueEncoder { _, _ -> } }
object xw1 { @JvmField val a = ValueEncoder { _, _ -> } }
object vw1 { @JvmField val a = ValueEncoder { _, _ -> } }
object x02 { @JvmField val a = ValueEncoder { _, _ -> } }
object yy1 { @JvmField val a = ValueEncoder { _, _ -> } }
object gu1 { @JvmField val a = ValueEncoder { _, _ -> } }
object ju1 { @JvmField val a = ValueEncoder { _, _ -> } }
object oz1 { @JvmField val a = ValueEncoder { _, _ -> } }
object lu1 { @JvmField val a = ValueEncoder { _, _ -> } }
object nu1 { @JvmField val a = ValueEncoder { _, _ -> } }
object dv1 { @JvmField val a = ValueEncoder { _, _ -> } }
object fv1 { @JvmField val a = ValueEncoder { _, _ -> } }
object pu1 { @JvmField val a = ValueEncoder { _, _ -> } }
object ru1 { @JvmField val a = ValueEncoder { _, _ -> } }
object qv1 { @JvmField val a = ValueEncoder { _, _ -> } }
object sv1 { @JvmField val a = ValueEncoder { _, _ -> } }
object yv1 { @JvmField val a = ValueEncoder { _, _ -> } }
/**
 * Since each lambda captures nothing, every a is stateless: calling it any number of times, or
 * from several threads at once, behaves the same.
 */
object aw1 { @JvmField val a = ValueEncoder { _, _ -> } }
object nw1 { @JvmField val a = ValueEncoder { _, _ -> } }
object qw1 { @JvmField val a = ValueEncoder { _, _ -> } }
object dw1 { @JvmField val a = ValueEncoder { _, _ -> } }
object fw1 { @JvmField val a = ValueEncoder { _, _ -> } }
object iw1 { @JvmField val a = ValueEncoder { _, _ -> } }
object kw1 { @JvmField val a = ValueEncoder { _, _ -> } }
object n62 { @JvmField val a = ValueEncoder { _, _ -> } }
object az1 { @JvmField val a = ValueEncoder { _, _ -> } }
object c22 { @JvmField val a = ValueEncoder { _, _ -> } }
object a22 { @JvmField val a = ValueEncoder { _, _ -> } }
object c02 { @JvmField val a = ValueEncoder { _, _ -> } }
object l62 { @JvmField val a = ValueEncoder { _, _ -> } }
object j62 { @JvmField val a = ValueEncoder { _, _ -> } }
object p62 { @JvmField val a = ValueEncoder { _, _ -> } }
object t02 { @JvmField val a = ValueEncoder { _, _ -> } }
object t72 { @JvmField val a = ValueEncoder { _, _ -> } }
object w72 { @JvmField val a = ValueEncoder { _, _ -> } }
object r72 { @JvmField val a = ValueEncoder { _, _ -> } }
object s62 { @JvmField val a = ValueEncoder { _, _ -> } }
object v02 { @JvmField val a = ValueEncoder { _, _ -> } }
object f12 { @JvmField val a = ValueEncoder { _, _ -> } }
object ex1 { @JvmField val a = ValueEncoder { _, _ -> } }
object l02 { @JvmField val a = ValueEncoder { _, _ -> } }
object z02 { @JvmField val a = ValueEncoder { _, _ -> } }
object rz1 { @JvmField val a = ValueEncoder { _, _ -> } }
object gz1 { @JvmField val a = ValueEncoder { _, _ -> } }
object iz1 { @JvmField val a = ValueEncoder { _, _ -> } }
object dz1 { @JvmField val a = ValueEncoder { _, _ -> } }
object lz1 { @JvmField val a = ValueEncoder { _, _ -> } }
object y12 { @JvmField val a = ValueEncoder { _, _ -> } }
object w12 { @JvmField val a = ValueEncoder { _, _ -> } }
object eu1 { @JvmField val a = ValueEncoder { _, _ -> } }
object g72 { @JvmField val a = ValueEncoder { _, _ -> } }
object l72 { @JvmField val a = ValueEncoder { _, _ -> } }
object i72 { @JvmField val a = ValueEncoder { _, _ -> } }
object zw1 { @JvmField val a = ValueEncoder { _, _ -> } }
object my1 { @JvmField val a = ValueEncoder { _, _ -> } }
object ky1 { @JvmField val a = ValueEncoder { _, _ -> } }
object iy1 { @JvmField val a = ValueEncoder { _, _ -> } }
object q22 { @JvmField val a = ValueEncoder { _, _ -> } }
object u22 { @JvmField val a = ValueEncoder { _, _ -> } }
object s22 { @JvmField val a = ValueEncoder { _, _ -> } }
object yu1 { @JvmField val a = ValueEncoder { _, _ -> } }
object av1 { @JvmField val a = ValueEncoder { _, _ -> } }
object a32 { @JvmField val a = ValueEncoder { _, _ -> } }
object i32 { @JvmField val a = ValueEncoder { _, _ -> } }
object d32 { @JvmField val a = ValueEncoder { _, _ -> } }
object f32 { @JvmField val a = ValueEncoder { _, _ -> } }
object hv1 { @JvmField val a = ValueEncoder { _, _ -> } }
object jv1 { @JvmField val a = ValueEncoder { _, _ -> } }
object x62 { @JvmField val a = ValueEncoder { _, _ -> } }
object u62 { @JvmField val a = ValueEncoder { _, _ -> } }
object b72 { @JvmField val a = ValueEncoder { _, _ -> } }
object e72 { @JvmField val a = ValueEncoder { _, _ -> } }
object d42 { @JvmField val a = ValueEncoder { _, _ -> } }
object k42 { @JvmField val a = ValueEncoder { _, _ -> } }
object f42 { @JvmField val a = ValueEncoder { _, _ -> } }
object h42 { @JvmField val a = ValueEncoder { _, _ -> } }
object uv1 { @JvmField val a = ValueEncoder { _, _ -> } }
object wv1 { @JvmField val a = ValueEncoder { _, _ -> } }
object n02 { @JvmField val a = ValueEncoder { _, _ -> } }
object f02 { @JvmField val a = ValueEncoder { _, _ -> } }
object k32 { @JvmField val a = ValueEncoder { _, _ -> } }
object p32 { @JvmField val a = ValueEncoder { _, _ -> } }
object n32 { @JvmField val a = ValueEncoder { _, _ -> } }
object lv1 { @JvmField val a = ValueEncoder { _, _ -> } }
/**
 * The ValueEncoder { _, _ -> } syntax is a SAM conversion, so each field's static type is
 * ValueEncoder rather than a Kotlin function type.
 */
object nv1 { @JvmField val a = ValueEncoder { _, _ -> } }
