/*
 * A KeyFrame subclass that adds nothing, so it resumes exactly as KeyFrame does.
 */
package unnamed

class FourthKeyFrame(owner: TransformWrapper, completion: Resumable) : KeyFrame(owner, completion)
